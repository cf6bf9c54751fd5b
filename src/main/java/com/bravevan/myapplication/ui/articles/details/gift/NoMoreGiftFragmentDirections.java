/*
 * Gives the screen its navigation actions by forwarding each call to the identically named static
 * method on NavigationDirections, passing every argument through unchanged and returning that
 * method's result. The results are Android Navigation NavDirections objects, either the plain
 * interface or a typed action class nested in NavigationDirections, ready for a NavController to
 * navigate with. No state is kept and nothing is checked or transformed here, so the behaviour of
 * each action, including how its arguments are handled, lives in NavigationDirections.
 */
package com.bravevan.myapplication.ui.articles.details.gift;

import androidx.navigation.NavDirections;

import com.bravevan.myapplication.NavigationDirections;

public class NoMoreGiftFragmentDirections {
  /**
   * Private and empty, so the class cannot be instantiated from outside and is used only through
   * its static methods.
   */
  private NoMoreGiftFragmentDirections() {
  }

  public static NavigationDirections.ActionGlobalOpenTaxonomyScreen actionGlobalOpenTaxonomyScreen(String interestId) {
    return NavigationDirections.actionGlobalOpenTaxonomyScreen(interestId);
  }

  /**
   * Both parameters are Strings, so the compiler cannot catch title and msg passed in swapped
   * order. They must follow the order NavigationDirections expects.
   */
  public static NavigationDirections.ActionGlobalOpenDebugShareScreen actionGlobalOpenDebugShareScreen(String title,
      String msg) {
    return NavigationDirections.actionGlobalOpenDebugShareScreen(title, msg);
  }

  public static NavDirections actionGlobalOpenDebugCustomAlert() {
    return NavigationDirections.actionGlobalOpenDebugCustomAlert();
  }

  public static NavDirections actionGlobalOpenHelpCustomAlert() {
    return NavigationDirections.actionGlobalOpenHelpCustomAlert();
  }

  /**
   * interestId and title are both Strings, so a swapped pair compiles and silently reaches
   * NavigationDirections in the wrong positions.
   */
  public static NavigationDirections.ActionGlobalOpenInterestRecommendation actionGlobalOpenInterestRecommendation(
      String interestId, String title) {
    return NavigationDirections.actionGlobalOpenInterestRecommendation(interestId, title);
  }

  public static NavDirections actionGlobalOpenInterestSettingList() {
    return NavigationDirections.actionGlobalOpenInterestSettingList();
  }

  public static NavDirections actionGlobalOpenInterest() {
    return NavigationDirections.actionGlobalOpenInterest();
  }

  public static NavDirections actionGlobalOpenSearchInterest() {
    return NavigationDirections.actionGlobalOpenSearchInterest();
  }

  public static NavDirections actionGlobalPromo() {
    return NavigationDirections.actionGlobalPromo();
  }

  public static NavDirections actionGlobalRestore() {
    return NavigationDirections.actionGlobalRestore();
  }

  /**
   * Takes no arguments yet returns a typed action class rather than plain NavDirections, as do the
   * read-later, stories, feeds and webview-fragment actions below. Code that uses this return type
   * breaks if it is narrowed to NavDirections.
   */
  public static NavigationDirections.ActionGlobalWebview actionGlobalWebview() {
    return NavigationDirections.actionGlobalWebview();
  }

  /**
   * Forwards five values in order: an id array, an int position, then three Strings for path,
   * title and detailsFragmentNid. Those three Strings can be swapped without a compile error, so
   * keep their order. For example, actionGlobalDetails(ids, 2, path, title, nid) reaches
   * NavigationDirections as the same five values in the same positions.
   */
  public static NavigationDirections.ActionGlobalDetails actionGlobalDetails(String[] detailsId,
      int detailsFragmentPosition, String detailsFragmentPath, String detailsFragmentTitle,
      String detailsFragmentNid) {
    return NavigationDirections.actionGlobalDetails(detailsId, detailsFragmentPosition, detailsFragmentPath, detailsFragmentTitle, detailsFragmentNid);
  }

  public static NavigationDirections.ActionGlobalAuth0 actionGlobalAuth0(String path) {
    return NavigationDirections.actionGlobalAuth0(path);
  }

  /**
   * Takes the same five parameters as actionGlobalDetails but forwards to a separate
   * NavigationDirections action with its own return type, so the two are not interchangeable.
   */
  public static NavigationDirections.ActionGlobalStoryDetailsFragment actionGlobalStoryDetailsFragment(
      String[] detailsId, int detailsFragmentPosition, String detailsFragmentPath,
      String detailsFragmentTitle, String detailsFragmentNid) {
    return NavigationDirections.actionGlobalStoryDetailsFragment(detailsId, detailsFragmentPosition, detailsFragmentPath, detailsFragmentTitle, detailsFragmentNid);
  }

  public static NavDirections actionGlobalSearchFragment() {
    return NavigationDirections.actionGlobalSearchFragment();
  }

  public static NavigationDirections.ActionGlobalReaditLaterFragment actionGlobalReaditLaterFragment() {
    return NavigationDirections.actionGlobalReaditLaterFragment();
  }

  public static NavigationDirections.ActionGlobalStoriesFragment actionGlobalStoriesFragment() {
    return NavigationDirections.actionGlobalStoriesFragment();
  }

  public static NavigationDirections.ActionGlobalFeedsFragment actionGlobalFeedsFragment() {
    return NavigationDirections.actionGlobalFeedsFragment();
  }

  public static NavigationDirections.ActionGlobalWebviewFragment actionGlobalWebviewFragment() {
    return NavigationDirections.actionGlobalWebviewFragment();
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationDirections.actionGlobalSettingsFragment();
  }

  /**
   * The source string is forwarded as is; nothing here checks it for null or empty.
   */
  public static NavigationDirections.ActionGlobalLoginDialogFragment actionGlobalLoginDialogFragment(String source) {
    return NavigationDirections.actionGlobalLoginDialogFragment(source);
  }

  public static NavigationDirections.ActionGlobalSubscribeDialogFragment actionGlobalSubscribeDialogFragment(
      String source) {
    return NavigationDirections.actionGlobalSubscribeDialogFragment(source);
  }

  public static NavDirections actionGlobalNotificationCampaignScreen() {
    return NavigationDirections.actionGlobalNotificationCampaignScreen();
  }

  public static NavDirections actionGlobalSurveyScreen() {
    return NavigationDirections.actionGlobalSurveyScreen();
  }

  public static NavDirections actionGlobalIntroSurveyScreen() {
    return NavigationDirections.actionGlobalIntroSurveyScreen();
  }

  public static NavDirections actionGlobalOutroSurveyScreen() {
    return NavigationDirections.actionGlobalOutroSurveyScreen();
  }

  public static NavDirections actionGlobalCardMessageScreen() {
    return NavigationDirections.actionGlobalCardMessageScreen();
  }

  public static NavDirections actionGlobalModalMessageScreen() {
    return NavigationDirections.actionGlobalModalMessageScreen();
  }

  public static NavDirections actionGlobalBannerMessageScreen() {
    return NavigationDirections.actionGlobalBannerMessageScreen();
  }

  public static NavDirections actionGlobalImageMessageScreen() {
    return NavigationDirections.actionGlobalImageMessageScreen();
  }

  public static NavDirections actionGlobalDebugScreen() {
    return NavigationDirections.actionGlobalDebugScreen();
  }

  public static NavDirections actionGlobalDebugCampaign() {
    return NavigationDirections.actionGlobalDebugCampaign();
  }

  public static NavDirections actionGlobalDebugAffiliate() {
    return NavigationDirections.actionGlobalDebugAffiliate();
  }

  /**
   * title and slide are both Strings, so their order is not checked by the compiler.
   */
  public static NavigationDirections.ActionGlobalTrialCampaignScreen actionGlobalTrialCampaignScreen(String title,
      String slide) {
    return NavigationDirections.actionGlobalTrialCampaignScreen(title, slide);
  }

  public static NavDirections actionGlobalTrialCounterCampaignScreen() {
    return NavigationDirections.actionGlobalTrialCounterCampaignScreen();
  }

  public static NavDirections actionGlobalInterestDebugScreen() {
    return NavigationDirections.actionGlobalInterestDebugScreen();
  }

  /**
   * url and the int number go through unchanged, and this class does not range-check number.
   */
  public static NavigationDirections.ActionGlobalShareGift actionGlobalShareGift(String url, int number) {
    return NavigationDirections.actionGlobalShareGift(url, number);
  }

  public static NavigationDirections.ActionGlobalNoGiftLeft actionGlobalNoGiftLeft(String url) {
    return NavigationDirections.actionGlobalNoGiftLeft(url);
  }

  public static NavDirections actionGlobalSubscriptionItemList() {
    return NavigationDirections.actionGlobalSubscriptionItemList();
  }
}
