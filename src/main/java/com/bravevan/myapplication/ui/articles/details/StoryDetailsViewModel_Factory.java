/*
 * Builds StoryDetailsViewModel instances for Dagger by holding one javax.inject provider per
 * constructor dependency, twenty in all. Calling get() resolves every provider in the
 * constructor's parameter order and passes the values to newInstance, which invokes the view-model
 * constructor. create and the public constructor only store the providers, and newInstance can be
 * used alone when the dependencies are already in hand. The same positional order of the twenty
 * dependencies runs through the fields, constructor, create, get and newInstance, so adding or
 * removing a dependency means editing all five in step.
 */
package com.bravevan.myapplication.ui.articles.details;

import androidx.lifecycle.SavedStateHandle;

import com.bravevan.domain.ads.taboola.TaboolaAd;
import com.bravevan.domain.affiliateinfo.AffiliateInfo;
import com.bravevan.domain.analytics.Analytics;
import com.bravevan.domain.firebase.RemoteConfigService;
import com.bravevan.domain.firebase.prefs.Prefs;
import com.bravevan.domain.firebase.user.UserService;
import com.bravevan.domain.interest.InterestTracker;
import com.bravevan.domain.repository.InterestRepository;
import com.bravevan.domain.usecases.configuration.EnableSubscriptionUseCase;
import com.bravevan.domain.usecases.readLater.ToggleArticleUseCase;
import com.bravevan.domain.usecases.stories.CheckStoryAudioUseCase;
import com.bravevan.domain.usecases.stories.GetStoryByUseCase;
import com.bravevan.events.NotificationsBus;
import com.bravevan.firebase.campaign.CampaignRepository;
import com.bravevan.firebase.campaign.PromotionManager;
import com.bravevan.firebase.core.commands.MinArticleViewCommand;
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig;
import com.bravevan.myapplication.mangers.category.CategoryManger;
import com.bravevan.piano.manger.PianoManger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences unchecked, raw-type, cast and deprecation warnings, plus the two Kotlin-internal
 * inspections, across the whole class. A new warning of any of those kinds written in here will
 * therefore not be reported.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class StoryDetailsViewModel_Factory implements Factory<StoryDetailsViewModel> {
  // SavedStateHandle is resolved like any other dependency here. Whatever handle this provider
  // returns at get() time is the one the new view model receives.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<GetStoryByUseCase> getStoryByUseCaseProvider;

  private final Provider<CheckStoryAudioUseCase> checkStoryAudioUseCaseProvider;

  private final Provider<EnableSubscriptionUseCase> enableSubscriptionUseCaseProvider;

  private final Provider<PianoManger> pianoMangerProvider;

  private final Provider<NotificationsBus> notificationsBusProvider;

  private final Provider<TaboolaAd> taboolaAdProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ToggleArticleUseCase> toggleArticleUseCaseProvider;

  private final Provider<CategoryManger> categoryMangerProvider;

  private final Provider<AffiliateInfo> affiliateInfoProvider;

  // The field named trialCampaignManagementProvider supplies a PromotionManager and feeds the
  // constructor parameter trialCampaignManagement, so its name does not match its type when
  // searching for usages.
  private final Provider<PromotionManager> trialCampaignManagementProvider;

  private final Provider<MinArticleViewCommand> minArticleViewCommandProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<InterestTracker> trackerProvider;

  private final Provider<InterestRepository> interestRepositoryProvider;

  // RemoteConfigService and AdvanceRemoteConfig are two separate types with separate providers,
  // and both are passed to the view model.
  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<AdvanceRemoteConfig> advanceRemoteConfigProvider;

  private final Provider<CampaignRepository> campaignRepositoryProvider;

  // Stores each provider without calling it, so no dependency is resolved until get(). A null
  // provider is not caught here and only fails with a NullPointerException inside get().
  public StoryDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserService> userServiceProvider,
      Provider<GetStoryByUseCase> getStoryByUseCaseProvider,
      Provider<CheckStoryAudioUseCase> checkStoryAudioUseCaseProvider,
      Provider<EnableSubscriptionUseCase> enableSubscriptionUseCaseProvider,
      Provider<PianoManger> pianoMangerProvider,
      Provider<NotificationsBus> notificationsBusProvider,
      Provider<TaboolaAd> taboolaAdProvider, Provider<Prefs> prefsProvider,
      Provider<ToggleArticleUseCase> toggleArticleUseCaseProvider,
      Provider<CategoryManger> categoryMangerProvider,
      Provider<AffiliateInfo> affiliateInfoProvider,
      Provider<PromotionManager> trialCampaignManagementProvider,
      Provider<MinArticleViewCommand> minArticleViewCommandProvider,
      Provider<Analytics> analyticsProvider, Provider<InterestTracker> trackerProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<AdvanceRemoteConfig> advanceRemoteConfigProvider,
      Provider<CampaignRepository> campaignRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userServiceProvider = userServiceProvider;
    this.getStoryByUseCaseProvider = getStoryByUseCaseProvider;
    this.checkStoryAudioUseCaseProvider = checkStoryAudioUseCaseProvider;
    this.enableSubscriptionUseCaseProvider = enableSubscriptionUseCaseProvider;
    this.pianoMangerProvider = pianoMangerProvider;
    this.notificationsBusProvider = notificationsBusProvider;
    this.taboolaAdProvider = taboolaAdProvider;
    this.prefsProvider = prefsProvider;
    this.toggleArticleUseCaseProvider = toggleArticleUseCaseProvider;
    this.categoryMangerProvider = categoryMangerProvider;
    this.affiliateInfoProvider = affiliateInfoProvider;
    this.trialCampaignManagementProvider = trialCampaignManagementProvider;
    this.minArticleViewCommandProvider = minArticleViewCommandProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.advanceRemoteConfigProvider = advanceRemoteConfigProvider;
    this.campaignRepositoryProvider = campaignRepositoryProvider;
  }

  @Override
  public StoryDetailsViewModel get() {
    // Each call constructs a new StoryDetailsViewModel and calls get() on all twenty providers,
    // left to right as written. If, say, the tenth provider throws, the first nine values have
    // already been obtained and no view model is made. Because all twenty parameter types differ,
    // swapping two arguments here fails to compile rather than miswiring a dependency.
    return newInstance(savedStateHandleProvider.get(), userServiceProvider.get(), getStoryByUseCaseProvider.get(), checkStoryAudioUseCaseProvider.get(), enableSubscriptionUseCaseProvider.get(), pianoMangerProvider.get(), notificationsBusProvider.get(), taboolaAdProvider.get(), prefsProvider.get(), toggleArticleUseCaseProvider.get(), categoryMangerProvider.get(), affiliateInfoProvider.get(), trialCampaignManagementProvider.get(), minArticleViewCommandProvider.get(), analyticsProvider.get(), trackerProvider.get(), interestRepositoryProvider.get(), remoteConfigServiceProvider.get(), advanceRemoteConfigProvider.get(), campaignRepositoryProvider.get());
  }

  // Static alternative to the public constructor. It takes the twenty providers in the same order
  // and stores them the same way, still without resolving any of them.
  public static StoryDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserService> userServiceProvider,
      Provider<GetStoryByUseCase> getStoryByUseCaseProvider,
      Provider<CheckStoryAudioUseCase> checkStoryAudioUseCaseProvider,
      Provider<EnableSubscriptionUseCase> enableSubscriptionUseCaseProvider,
      Provider<PianoManger> pianoMangerProvider,
      Provider<NotificationsBus> notificationsBusProvider,
      Provider<TaboolaAd> taboolaAdProvider, Provider<Prefs> prefsProvider,
      Provider<ToggleArticleUseCase> toggleArticleUseCaseProvider,
      Provider<CategoryManger> categoryMangerProvider,
      Provider<AffiliateInfo> affiliateInfoProvider,
      Provider<PromotionManager> trialCampaignManagementProvider,
      Provider<MinArticleViewCommand> minArticleViewCommandProvider,
      Provider<Analytics> analyticsProvider, Provider<InterestTracker> trackerProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<AdvanceRemoteConfig> advanceRemoteConfigProvider,
      Provider<CampaignRepository> campaignRepositoryProvider) {
    return new StoryDetailsViewModel_Factory(savedStateHandleProvider, userServiceProvider, getStoryByUseCaseProvider, checkStoryAudioUseCaseProvider, enableSubscriptionUseCaseProvider, pianoMangerProvider, notificationsBusProvider, taboolaAdProvider, prefsProvider, toggleArticleUseCaseProvider, categoryMangerProvider, affiliateInfoProvider, trialCampaignManagementProvider, minArticleViewCommandProvider, analyticsProvider, trackerProvider, interestRepositoryProvider, remoteConfigServiceProvider, advanceRemoteConfigProvider, campaignRepositoryProvider);
  }

  // Bypasses the providers entirely. Given already resolved values, it calls the constructor once
  // and passes each argument through unchanged, so it fits places where the dependencies are
  // supplied by hand; no argument is checked for null here.
  public static StoryDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      UserService userService, GetStoryByUseCase getStoryByUseCase,
      CheckStoryAudioUseCase checkStoryAudioUseCase,
      EnableSubscriptionUseCase enableSubscriptionUseCase, PianoManger pianoManger,
      NotificationsBus notificationsBus, TaboolaAd taboolaAd, Prefs prefs,
      ToggleArticleUseCase toggleArticleUseCase, CategoryManger categoryManger,
      AffiliateInfo affiliateInfo, PromotionManager trialCampaignManagement,
      MinArticleViewCommand minArticleViewCommand, Analytics analytics, InterestTracker tracker,
      InterestRepository interestRepository, RemoteConfigService remoteConfigService,
      AdvanceRemoteConfig advanceRemoteConfig, CampaignRepository campaignRepository) {
    return new StoryDetailsViewModel(savedStateHandle, userService, getStoryByUseCase, checkStoryAudioUseCase, enableSubscriptionUseCase, pianoManger, notificationsBus, taboolaAd, prefs, toggleArticleUseCase, categoryManger, affiliateInfo, trialCampaignManagement, minArticleViewCommand, analytics, tracker, interestRepository, remoteConfigService, advanceRemoteConfig, campaignRepository);
  }
}
