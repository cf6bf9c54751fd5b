/*
 * Holds the state and one-shot UI events for one story's details screen, keyed by the storyId in
 * the saved state. Create or RefreshStory loads the story through a use case, and collector
 * classes write the results back into story and _state. publishStory then builds the website URL,
 * checks for audio, builds ads and starts paywall or meter tracking. Ads need an AdCache, which
 * must arrive through InitAdCache before any story is dispatched. Bookmarking, sharing and
 * analytics are public methods that post SingleLiveEvent values.
 */
package com.bravevan.myapplication.ui.articles.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.ads.taboola.TaboolaAd
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.RemoteConfigService
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.interest.InterestTracker
import com.bravevan.domain.model.toText
import com.bravevan.domain.model.analytics.PageType
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType
import com.bravevan.domain.repository.InterestRepository
import com.bravevan.domain.usecases.configuration.EnableSubscriptionUseCase
import com.bravevan.domain.usecases.readLater.ToggleArticleUseCase
import com.bravevan.domain.usecases.stories.CheckStoryAudioUseCase
import com.bravevan.domain.usecases.stories.GetStoryByUseCase
import com.bravevan.events.NotificationsBus
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.campaign.PromotionManager
import com.bravevan.firebase.core.commands.MinArticleViewCommand
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.myapplication.mangers.category.CategoryManger
import com.bravevan.myapplication.utils.Constant
import com.bravevan.myapplication.utils.SingleLiveEvent
import com.bravevan.myapplication.utils.cache.AdCache
import com.bravevan.piano.manger.PianoManger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StoryDetailsViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val userService: UserService,
        private val getStoryByUseCase: GetStoryByUseCase,
        private val checkStoryAudioUseCase: CheckStoryAudioUseCase,
        private val enableSubscriptionUseCase: EnableSubscriptionUseCase,
        private val pianoManger: PianoManger,
        private val notificationsBus: NotificationsBus,
        private val taboolaAd: TaboolaAd,
        internal val prefs: Prefs,
        private val toggleArticleUseCase: ToggleArticleUseCase,
        private val categoryManger: CategoryManger,
        private val affiliateInfo: AffiliateInfo,
        private val trialCampaignManagement: PromotionManager,
        private val minArticleViewCommand: MinArticleViewCommand,
        private val analytics: Analytics,
        private val tracker: InterestTracker,
        private val interestRepository: InterestRepository,
        private val remoteConfigService: RemoteConfigService,
        private val advanceRemoteConfig: AdvanceRemoteConfig,
        private val campaignRepository: CampaignRepository,
    ) : ViewModel() {
        // Set only by the InitAdCache intent; getBanner reads it for each AD element, and reading
        // it earlier throws UninitializedPropertyAccessException.
        private lateinit var adCache: AdCache

        // Internal so the collector classes in this package can replace it; null until a story has
        // been loaded.
        internal var story: StoryItem? = null
        // Absolute article URL built in publishStory; until then, share text and ad targeting get
        // an empty or absent URL.
        private var websiteUrl: String? = null

        // A missing storyId throws IllegalStateException here, and a missing utmMedium throws
        // NullPointerException on the next line, both while the view model is being built.
        val storyId = checkNotNull(savedStateHandle.get<String>("storyId"))
        val utmMedium = savedStateHandle.get<String>("utmMedium")!!
        val giftedExpiresOn = savedStateHandle.get<String>("giftedExpiresOn")
        val isGifted = savedStateHandle.get<Boolean>("isGifted") ?: false

        // Internal and mutable so collectors can publish states; the UI reads only the read-only
        // state.
        internal val _state: MutableStateFlow<StoryDetailsViewState> = MutableStateFlow(StoryDetailsViewState())
        val state: StateFlow<StoryDetailsViewState> = _state

        val trackStory = SingleLiveEvent<StoryItem>()

        val trackPaywallStory = SingleLiveEvent<StoryItem>()
        val showLogin = SingleLiveEvent<Unit>()
        val showSubscriber = SingleLiveEvent<Unit>()
        val toggleButton = SingleLiveEvent<Boolean>()
        val showTrialReminder = SingleLiveEvent<Unit>()
        val showTrialBlocker = SingleLiveEvent<Unit>()

        val showGfitFlow = SingleLiveEvent<Unit>()
        val showShare = SingleLiveEvent<Unit>()
        val showDebugShare = SingleLiveEvent<Unit>()

        val showInterest = SingleLiveEvent<Pair<String, String>>()
        val notTrackStory = SingleLiveEvent<Unit>()

        // Both listeners run in viewModelScope for the whole life of the view model and stop when
        // it is cleared.
        init {
            viewModelScope.launch {
                notificationsBus.listen(StoryNotificationListener(this@StoryDetailsViewModel))
            }
            viewModelScope.launch {
                trialCampaignManagement.event.collect(CampaignEventCollector(this@StoryDetailsViewModel))
            }
        }

        // InitAdCache should come before Create or RefreshStory, since dispatching a story with AD
        // elements reads adCache.
        fun processIntent(intent: StoryDetailsIntent) {
            when (intent) {
                is StoryDetailsIntent.Create -> onCreate()
                is StoryDetailsIntent.RefreshStory -> onRefreshArticle()
                is StoryDetailsIntent.InitAdCache -> this.onInitAdCache(intent.adCache)
            }
        }

        private fun onInitAdCache(adCache: AdCache) {
            this.adCache = adCache
        }

        internal fun trackPaywall() {
            story?.let { trackPaywallStory.postValue(it) }
        }

        // With no story yet it fetches one; otherwise it waits 300 ms and re-dispatches the story
        // it already holds, which rebuilds the ads instead of fetching again.
        fun onCreate() {
            viewModelScope.launch {
                when (story) {
                    null -> {
                        onRefreshArticle()
                    }

                    else -> {
                        delay(300)
                        dispatchStory()
                    }
                }
            }
        }

        // story and websiteUrl are set first because the audio check, the ad building in
        // dispatchStory and startTracking all read them. The audio check runs in a coroutine, so
        // its result can arrive after this dispatch and replace the state again.
        internal fun publishStory(story: StoryItem) {
            this.story = story
            // Joins the scheme and www prefix, the affiliate name and the story's relative URL; no
            // separator is added between the name and the path.
            websiteUrl = "https://www.${affiliateInfo.getAffiliateName()}${story.websiteUrl}"
            checkStoryAudio()
            dispatchStory()
            startTracking()
        }

        // Attaches a cached ad to each AD element, using its list index as the cache position, and
        // a Taboola widget to each TABOOLA element. It runs on every dispatch, so each dispatch
        // also logs one Taboola event per Taboola element.
        private fun initAds() {
            story?.elements?.forEachIndexed { i, it ->
                if (it.type == StoryItemType.AD) {
                    // The Pubmatic flag decides both which field is filled and which type the
                    // cached value is cast to.
                    if (affiliateInfo.isPubmaticEnabled) {
                        it.banner = getBanner(i) as POBBannerView
                    } else {
                        it.adViewContainer = getBanner(i) as AdRequest
                    }
                } else if (it.type == StoryItemType.TABOOLA) {
                    it.taboolaWidget = taboolaAd.buildBelowArticleWidget(websiteUrl ?: "")
                    analytics.adEventLog("taboola", "article")
                }
            }
        }

        // Each dispatch replaces the whole view state; fields other than story take their
        // constructor defaults.
        private fun dispatchStory() {
            initAds()
            story?.updateItems()
            story?.let {
                _state.value =
                    StoryDetailsViewState(
                        story = it,
                    )
            }
        }

        // A missing headline or URL becomes an empty string rather than failing.
        val shareContent get() = "${story?.headlines?.basic.orEmpty()} \n\n ${websiteUrl.orEmpty()}"
        val storeyUrl get() = websiteUrl.orEmpty()

        // Ad targeting sends the section URL, the story tags and the website URL. Tags lose '@'
        // and are joined with ';', and a tag with no text becomes empty, so the tags '@a', none
        // and 'b' give 'a;;b'.
        private fun getBanner(index: Int) =
            adCache.getCacheOrLoadNew(
                index,
                PageType.APP_INDEX,
                AdSize.MEDIUM_RECTANGLE,
                categoryManger.getSectionUrl(),
                story?.taxonomy?.tags?.joinToString(";") { t ->
                    t.toText()?.replace("@", "") ?: ""
                },
                websiteUrl,
            )

        // Anonymous users get a login prompt instead; the toggle uses storyId, so it works before
        // the story has loaded.
        fun toggleBookmark() {
            when (userService.isLoggedIn()) {
                false -> showLogin.postValue(Unit)
                true ->
                    viewModelScope.launch {
                        toggleArticleUseCase.invoke(storyId).collect(ToggleBookmarkCollector(this@StoryDetailsViewModel))
                    }
            }
        }

        // Each call starts its own collection and does not cancel earlier ones.
        fun onRefreshArticle() {
            viewModelScope.launch {
                getStoryByUseCase.invoke(storyId).collect(RefreshArticleCollector(this@StoryDetailsViewModel))
            }
        }

        // Gifted stories only record the article view. Otherwise, with subscriptions enabled, at
        // most one of the trial, Piano-off and meter branches runs, in that priority, and the view
        // is recorded afterwards. With subscriptions disabled, nothing runs.
        private fun startTracking() {
            when {
                isGifted -> {
                    minArticleViewCommand.execute()
                }

                enableSubscriptionUseCase.invoke() -> {
                    when {
                        // Trial tracking needs a non-subscriber, a premium-tagged story and a set
                        // promotion id.
                        !userService.isUserSubscribed() && story?.isPremiumTags() == true && prefs.activePromotionId.isNotBlank() -> {
                            // track Trial
                            trialCampaignManagement.startOfTheTrial()
                        }

                        // With Piano or its paywall turned off, non-subscribers on premium-tagged
                        // stories get the subscribe prompt. Everyone else gets the alert
                        // recommendation unless the STORY_DETAILS notifier returns true.
                        advanceRemoteConfig.disablePianoPaywall() || advanceRemoteConfig.disablePiano() -> {
                            if (!userService.isUserSubscribed() && story?.isPremiumTags() == true) {
                                showSubscriber.postValue(Unit)
                            } else if (!campaignRepository.callNotifier("STORY_DETAILS")) {
                                presentAlertRecommendation()
                            }
                        }

                        // Meter tracking needs tags and a website URL and is skipped while a
                        // promotion id is set; the tag texts passed on may contain nulls.
                        userService.isLoggedIn() -> {
                            story?.taxonomy?.tags?.map { tag -> tag.toText() }
                                ?.let { tags ->
                                    if (websiteUrl != null && prefs.activePromotionId.isBlank()) {
                                        pianoManger.trackMeter(websiteUrl!!, tags)
                                    }
                                }
                        }
                    }
                    minArticleViewCommand.execute()
                }
            }
        }

        fun shareStory() {
            // When debug sharing is on, only the debug event is posted and no analytics are
            // logged.
            if (Constant.isDebugShare()) {
                showDebugShare.postValue(Unit)
            } else {
                val gift = if (userService.isLoggedIn()) "gift_sub_click" else "gift_anon_click"
                story?.let {
                    when {
                        (it.isPremiumTags() || it.isPremium() == true) && userService.isLoggedIn() && userService.isUserSubscribed() -> {
                            analytics.shareBar(gift, label = "gift")
                            showGfitFlow.postValue(Unit)
                        } else -> {
                            analytics.shareBar(gift, label = "share")
                            showShare.postValue(Unit)
                        }
                    }
                } ?: run {
                    analytics.shareBar(gift, "share")
                    showShare.postValue(Unit)
                }
            }
        }

        private fun checkStoryAudio() {
            viewModelScope.launch {
                // Missing story fields are sent as empty strings.
                checkStoryAudioUseCase.invoke(affiliateInfo.getAffiliateName(), story?.websiteUrl ?: "", story?.id ?: "")
                    .collect(CheckStoryAudioCollector(this@StoryDetailsViewModel))
            }
        }

        // Skipped when the tracker allows no recommendation. Anonymous users have no alerts, so
        // nothing is excluded; logged-in users have their existing alert keywords excluded through
        // PresentAlertRecommendationCollector.
        private fun presentAlertRecommendation() {
            viewModelScope.launch {
                if (!tracker.canShowRecommendation()) return@launch
                val userInterests = tracker.userInterests()
                val storyInterests = story?.interests ?: emptyList()
                when (userService.isLoggedIn()) {
                    false -> {
                        show(userInterests, storyInterests, emptyList())
                    }

                    true -> {
                        interestRepository.listKeywords()
                            .collect(
                                PresentAlertRecommendationCollector(
                                    this@StoryDetailsViewModel,
                                    userInterests,
                                    storyInterests,
                                ),
                            )
                    }
                }
            }
        }

        fun show(
            userInterests: List<Interest>,
            articleInterests: List<Interest>,
            excludedInterests: List<Interest>,
        ) {
            tracker.recommendInterest(
                myInterests = userInterests,
                storyInterests = articleInterests,
                excludedInterests,
            )?.let {
                // A null score counts as 0.0, so such an interest is shown only when the remote
                // minimum is 0.0 or lower.
                if ((it.score ?: 0.0) >= remoteConfigService.minimumInterestScore()) {
                    showInterest.postValue(Pair(it.id, it.name))
                }
            }
        }

        // Exactly one of the two events fires per call, depending on whether a story is loaded.
        fun analyticsTracking() {
            story?.let {
                trackStory.postValue(it)
            } ?: run {
                notTrackStory.postValue(Unit)
            }
        }
    }
