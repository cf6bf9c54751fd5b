/*
 * Provides the subscribe screen with a directions class covering all app-wide navigation actions.
 * Every method is a one-line pass-through to the same-named static method on NavigationDirections,
 * returning its result without change. Argument values are never checked or altered here, so what
 * a destination receives is exactly what the caller supplied. The returned NavDirections, or
 * specific action type, is meant for a NavController's navigate call.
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

public class SubscribeFragmentDirections {
  /**
   * The private constructor blocks instantiation; the class is used only through its static
   * methods.
   */
  private SubscribeFragmentDirections() {
  }

  @NonNull
  public static ActionGlobalOpenTaxonomyScreen actionGlobalOpenTaxonomyScreen(
      @NonNull String taxonomy) {
    // The taxonomy string is forwarded without any checks; @NonNull only informs tooling and does
    // not stop a null at runtime.
    return NavigationDirections.actionGlobalOpenTaxonomyScreen(taxonomy);
  }

  @NonNull
  public static ActionGlobalOpenDebugShareScreen actionGlobalOpenDebugShareScreen(
      @NonNull String subject, @NonNull String content) {
    // Subject precedes content. Both are strings, so the compiler will accept them in either
    // order, and only the caller keeps them correct.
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
    // Forwards id and name exactly as received, and since both are strings, reversed arguments
    // would compile without complaint.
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
    // Returns ActionGlobalWebview rather than plain NavDirections despite taking no arguments, so
    // any extra members of that type stay reachable by the caller.
    return NavigationDirections.actionGlobalWebview();
  }

  @NonNull
  public static ActionGlobalDetails actionGlobalDetails(@NonNull String[] news,
      int position, @NonNull String source, @NonNull String type, @NonNull String trend) {
    // Neither the array nor the position is checked here; for example, position -1 with a
    // two-element array is forwarded as given, along with the same array reference.
    return NavigationDirections.actionGlobalDetails(news, position, source, type, trend);
  }

  @NonNull
  public static ActionGlobalAuth0 actionGlobalAuth0(@Nullable String redirectPage) {
    // Only this action accepts a nullable argument, and a null redirectPage is forwarded without
    // replacement.
    return NavigationDirections.actionGlobalAuth0(redirectPage);
  }

  @NonNull
  public static ActionGlobalStoryDetailsFragment actionGlobalStoryDetailsFragment(
      @NonNull String[] news, int position, @NonNull String source, @NonNull String type,
      @NonNull String trend) {
    // Shares its five-argument signature with actionGlobalDetails but forwards to a different
    // NavigationDirections method, so the two cannot be swapped for each other.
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
    // The offerId is forwarded as is, with no check for an empty or unknown value.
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
    // The offerId goes first and type second. Both are strings, so mixing them up compiles and
    // sends swapped values onward.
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
    // pageType is an int with no range check, so any value, zero or negative included, reaches the
    // action unchanged.
    return NavigationDirections.actionGlobalShareGift(url, pageType);
  }

  @NonNull
  public static ActionGlobalNoGiftLeft actionGlobalNoGiftLeft(@NonNull String url) {
    // The url string is forwarded unparsed and unvalidated.
    return NavigationDirections.actionGlobalNoGiftLeft(url);
  }

  @NonNull
  public static NavDirections actionGlobalSubscriptionItemList() {
    // New actions on NavigationDirections are not reachable through this class until a matching
    // forwarding method is added here.
    return NavigationDirections.actionGlobalSubscriptionItemList();
  }
}
