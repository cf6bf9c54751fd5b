/*
 * Exposes the app-wide navigation actions under the promo screen's directions class, so code on
 * that screen can build NavDirections without naming NavigationDirections. Every method forwards
 * its arguments unchanged to the static method of the same name on NavigationDirections and
 * returns that object, so destination IDs and argument bundles are defined there, not here.
 * Actions with arguments return a specific action type that carries them, while some argument-free
 * ones return plain NavDirections. The result is meant to be passed to a NavController's navigate
 * call.
 */
package com.bravevan.myapplication.ui.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.bravevan.myapplication.NavigationDirections;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalAuth0;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalDetails;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalFeedsFragment;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalLoginDialogFragment;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalNoGiftLeft;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalOpenDebugShareScreen;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalOpenInterestRecommendation;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalOpenTaxonomyScreen;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalReaditLaterFragment;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalShareGift;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalStoriesFragment;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalStoryDetailsFragment;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalSubscribeDialogFragment;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalTrialCampaignScreen;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalWebview;
import com.bravevan.myapplication.NavigationDirections.ActionGlobalWebviewFragment;

public class PromoFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated, leaving it as a holder for
   * static methods only.
   */
  private PromoFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalOpenTaxonomyScreen actionGlobalOpenTaxonomyScreen(
      @NonNull String taxonomy) {
    // No validation happens here: an empty taxonomy string is passed through as is, and @NonNull
    // is a marker for tools, not a runtime null check.
    return NavigationDirections.actionGlobalOpenTaxonomyScreen(taxonomy);
  }

  @NonNull
  public static ActionGlobalOpenDebugShareScreen actionGlobalOpenDebugShareScreen(
      @NonNull String subject, @NonNull String content) {
    // Subject and content are both strings, so swapped arguments would still compile and reach the
    // destination reversed; callers must keep this order.
    return NavigationDirections.actionGlobalOpenDebugShareScreen(subject, content);
  }

  @NonNull
  public static NavDirections actionGlobalOpenDebugCustomAlert() {
    return NavigationDirections.actionGlobalOpenDebugCustomAlert();
  }

  @NonNull
  public static NavDirections actionGlobalOpenHelpCustomAlert() {
    return NavigationDirections.actionGlobalOpenHelpCustomAlert();
  }

  @NonNull
  public static ActionGlobalOpenInterestRecommendation actionGlobalOpenInterestRecommendation(
      @NonNull String id, @NonNull String name) {
    // The id and name are forwarded exactly as given, and because both are strings the compiler
    // cannot catch them being passed in reverse.
    return NavigationDirections.actionGlobalOpenInterestRecommendation(id, name);
  }

  @NonNull
  public static NavDirections actionGlobalOpenInterestSettingList() {
    return NavigationDirections.actionGlobalOpenInterestSettingList();
  }

  @NonNull
  public static NavDirections actionGlobalOpenInterest() {
    return NavigationDirections.actionGlobalOpenInterest();
  }

  @NonNull
  public static NavDirections actionGlobalOpenSearchInterest() {
    return NavigationDirections.actionGlobalOpenSearchInterest();
  }

  @NonNull
  public static NavDirections actionGlobalPromo() {
    return NavigationDirections.actionGlobalPromo();
  }

  @NonNull
  public static NavDirections actionGlobalRestore() {
    return NavigationDirections.actionGlobalRestore();
  }

  @NonNull
  public static ActionGlobalWebview actionGlobalWebview() {
    // Returns the concrete ActionGlobalWebview type even though it takes no arguments, so the
    // caller keeps access to anything that type adds beyond NavDirections.
    return NavigationDirections.actionGlobalWebview();
  }

  @NonNull
  public static ActionGlobalDetails actionGlobalDetails(@NonNull String[] news,
      int position, @NonNull String source, @NonNull String type, @NonNull String trend) {
    // The same array reference is handed on, and position is not range-checked here; for example,
    // a three-element array with position 5 is forwarded unchanged.
    return NavigationDirections.actionGlobalDetails(news, position, source, type, trend);
  }

  @NonNull
  public static ActionGlobalAuth0 actionGlobalAuth0(@Nullable String redirectPage) {
    // This is the only action in the class whose argument is marked @Nullable; a null redirectPage
    // is forwarded as is.
    return NavigationDirections.actionGlobalAuth0(redirectPage);
  }

  @NonNull
  public static ActionGlobalStoryDetailsFragment actionGlobalStoryDetailsFragment(
      @NonNull String[] news, int position, @NonNull String source, @NonNull String type,
      @NonNull String trend) {
    // Takes the same five arguments in the same order as actionGlobalDetails but calls a different
    // NavigationDirections method, so the two are not interchangeable despite matching signatures.
    return NavigationDirections.actionGlobalStoryDetailsFragment(news, position, source, type, trend);
  }

  @NonNull
  public static NavDirections actionGlobalSearchFragment() {
    return NavigationDirections.actionGlobalSearchFragment();
  }

  @NonNull
  public static ActionGlobalReaditLaterFragment actionGlobalReaditLaterFragment() {
    return NavigationDirections.actionGlobalReaditLaterFragment();
  }

  @NonNull
  public static ActionGlobalStoriesFragment actionGlobalStoriesFragment() {
    return NavigationDirections.actionGlobalStoriesFragment();
  }

  @NonNull
  public static ActionGlobalFeedsFragment actionGlobalFeedsFragment() {
    return NavigationDirections.actionGlobalFeedsFragment();
  }

  @NonNull
  public static ActionGlobalWebviewFragment actionGlobalWebviewFragment() {
    return NavigationDirections.actionGlobalWebviewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static ActionGlobalLoginDialogFragment actionGlobalLoginDialogFragment(
      @NonNull String subtitle) {
    return NavigationDirections.actionGlobalLoginDialogFragment(subtitle);
  }

  @NonNull
  public static ActionGlobalSubscribeDialogFragment actionGlobalSubscribeDialogFragment(
      @NonNull String offerId) {
    // Both this method and actionGlobalTrialCampaignScreen take an offerId string, and each
    // forwards it to its own NavigationDirections method without checking it.
    return NavigationDirections.actionGlobalSubscribeDialogFragment(offerId);
  }

  @NonNull
  public static NavDirections actionGlobalNotificationCampaignScreen() {
    return NavigationDirections.actionGlobalNotificationCampaignScreen();
  }

  @NonNull
  public static NavDirections actionGlobalSurveyScreen() {
    return NavigationDirections.actionGlobalSurveyScreen();
  }

  @NonNull
  public static NavDirections actionGlobalIntroSurveyScreen() {
    return NavigationDirections.actionGlobalIntroSurveyScreen();
  }

  @NonNull
  public static NavDirections actionGlobalOutroSurveyScreen() {
    return NavigationDirections.actionGlobalOutroSurveyScreen();
  }

  @NonNull
  public static NavDirections actionGlobalCardMessageScreen() {
    return NavigationDirections.actionGlobalCardMessageScreen();
  }

  @NonNull
  public static NavDirections actionGlobalModalMessageScreen() {
    return NavigationDirections.actionGlobalModalMessageScreen();
  }

  @NonNull
  public static NavDirections actionGlobalBannerMessageScreen() {
    return NavigationDirections.actionGlobalBannerMessageScreen();
  }

  @NonNull
  public static NavDirections actionGlobalImageMessageScreen() {
    return NavigationDirections.actionGlobalImageMessageScreen();
  }

  @NonNull
  public static NavDirections actionGlobalDebugScreen() {
    return NavigationDirections.actionGlobalDebugScreen();
  }

  @NonNull
  public static NavDirections actionGlobalDebugCampaign() {
    return NavigationDirections.actionGlobalDebugCampaign();
  }

  @NonNull
  public static NavDirections actionGlobalDebugAffiliate() {
    return NavigationDirections.actionGlobalDebugAffiliate();
  }

  @NonNull
  public static ActionGlobalTrialCampaignScreen actionGlobalTrialCampaignScreen(
      @NonNull String offerId, @NonNull String type) {
    // The offerId comes first and type second; both are strings, so reversed arguments compile and
    // would reach the destination swapped.
    return NavigationDirections.actionGlobalTrialCampaignScreen(offerId, type);
  }

  @NonNull
  public static NavDirections actionGlobalTrialCounterCampaignScreen() {
    return NavigationDirections.actionGlobalTrialCounterCampaignScreen();
  }

  @NonNull
  public static NavDirections actionGlobalInterestDebugScreen() {
    return NavigationDirections.actionGlobalInterestDebugScreen();
  }

  @NonNull
  public static ActionGlobalShareGift actionGlobalShareGift(@NonNull String url,
      int pageType) {
    // pageType is a plain int with no range check here, so any value, including zero or a negative
    // number, is passed to the action.
    return NavigationDirections.actionGlobalShareGift(url, pageType);
  }

  @NonNull
  public static ActionGlobalNoGiftLeft actionGlobalNoGiftLeft(@NonNull String url) {
    // The url is forwarded without parsing or validation, so a malformed or empty string reaches
    // the action unchanged.
    return NavigationDirections.actionGlobalNoGiftLeft(url);
  }

  @NonNull
  public static NavDirections actionGlobalSubscriptionItemList() {
    // An action added to NavigationDirections has no counterpart in this class until a forwarding
    // method like this one is written for it.
    return NavigationDirections.actionGlobalSubscriptionItemList();
  }
}
