/*
 * Drives RevenueCat purchases, restores, customer-info loads and offering loads, and turns their
 * callbacks into LocalEvents. Every entry point goes through purchases(), which configures the SDK
 * on first use and reuses it after that. Load callbacks store the latest CustomerInfo and emit
 * with tryEmit. Purchase and restore instead launch checkForProEntitlement in the injected scope,
 * which builds a Transaction from the store or Play data and emits whatever Piano's subscription
 * check returns. Offering loads only update the offers state flow.
 */
package com.bravevan.payment.billing.revenuecat

import android.content.Context
import com.android.billingclient.api.Purchase
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.firebase.RemoteConfigService
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.repository.Auth0Repository
import com.bravevan.domain.usecases.configuration.GetTermIdUseCase
import com.bravevan.events.AdvanceEvent
import com.bravevan.events.LocalEvent
import com.bravevan.model.Transaction
import com.bravevan.payment.billing.revenuecat.command.CheckGlobalPianoSubscriberCommand
import com.bravevan.piano.data.PianoRepository
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * RevenueCat billing over the Purchases SDK. Results go out on [event]; the last customer info
 * RevenueCat gave is kept for [isRevenueCatSubscribed]. An active "pro" entitlement is checked
 * against Piano before a subscription success event is emitted.
 */
class RevenuecatRepositoryImp @Inject constructor(
    private val context: Context,
    private val getTermIdUseCase: GetTermIdUseCase,
    private val globalPianoSubscriberCommand: CheckGlobalPianoSubscriberCommand,
    private val pianoRepository: PianoRepository,
    private val auth0Repository: Auth0Repository,
    private val affiliateInfo: AffiliateInfo,
    private val prefs: Prefs,
    private val remoteConfigService: RemoteConfigService,
    private val scope: CoroutineScope,
) : RevenuecatRepository {

    // Callbacks use tryEmit; the buffer keeps them from dropping events while a collector is busy.
    override val event = MutableSharedFlow<AdvanceEvent>(extraBufferCapacity = EVENT_BUFFER)

    /**
     * Backing state for offers; only the offerings callback writes it, and it is replaced whole
     * each time.
     */
    private val _offers = MutableStateFlow<List<String>>(emptyList())

    /** Product ids of the packages in the last offering loaded. */
    val offers: StateFlow<List<String>> = _offers.asStateFlow()

    /**
     * Volatile so that the instance stored inside the synchronized purchases() is visible to
     * threads that read it without the lock.
     */
    @Volatile
    private var purchases: Purchases? = null

    /**
     * Written from SDK callbacks and from checkForProEntitlement; volatile so
     * isRevenueCatSubscribed reads the latest value from any thread.
     */
    @Volatile
    private var customerInfo: CustomerInfo? = null

    /**
     * Only makes sure the SDK is configured; every other call also configures on demand.
     */
    override fun initRevenueCat() {
        purchases()
    }

    /**
     * Synchronized so that two racing first calls cannot both configure: the second one sees the
     * stored instance. It falls back to the given context when applicationContext is null.
     */
    @Synchronized
    private fun purchases(): Purchases =
        purchases ?: Purchases.configure(context.applicationContext ?: context, API_KEY)
            .also { purchases = it }

    /**
     * Answers from the cached info only, with no network call. It is false until a load, purchase
     * or restore has stored info, and also false while the pro entitlement exists but is inactive.
     */
    override fun isRevenueCatSubscribed(): Boolean =
        customerInfo?.let { activePro(it) } != null

    /**
     * Emits RevenueCatLoaded on both success and failure, so whoever waits for it always hears
     * back.
     */
    override fun loadRevenueCatInfo() {
        purchases().getCustomerInfo(
            onError = { error ->
                // Loading is over either way: the last known info stays.
                Timber.e("RevenueCat customer info failed: $error")
                event.tryEmit(LocalEvent.RevenueCatLoaded)
            },
            onSuccess = { info ->
                customerInfo = info
                event.tryEmit(LocalEvent.RevenueCatLoaded)
            },
        )
    }

    /**
     * Example: an active pro entitlement emits ActiveSku carrying its product identifier. No
     * entitlement, or a failed load, emits NoRevenueCatSubscription.
     */
    override fun loadRevenueCatSubscribedSky() {
        purchases().getCustomerInfo(
            onError = { error ->
                Timber.e("RevenueCat customer info failed: $error")
                event.tryEmit(LocalEvent.NoRevenueCatSubscription)
            },
            onSuccess = { info ->
                customerInfo = info
                val pro = activePro(info)
                event.tryEmit(
                    if (pro != null) LocalEvent.ActiveSku(pro.productIdentifier)
                    else LocalEvent.NoRevenueCatSubscription
                )
            },
        )
    }

    /**
     * A restore passes no transactions, so buildTransaction takes the product from the entitlement
     * itself.
     */
    override fun restore() {
        purchases().restorePurchases(
            onError = ::showError,
            onSuccess = { info ->
                customerInfo = info
                scope.launch { checkForProEntitlement(customerInfo = info, isRestore = true) }
            },
        )
    }

    /**
     * The store transaction from this purchase is passed on so that Piano gets its order id, token
     * and signature.
     */
    override fun purchase(productId: String) {
        purchases().purchase(
            productId,
            onError = ::showError,
            onSuccess = { transaction, info ->
                customerInfo = info
                scope.launch {
                    // Launched because the SDK callback cannot suspend while the Piano check does;
                    // if the scope is cancelled, the check is dropped.
                    checkForProEntitlement(
                        storeTransaction = listOf(transaction),
                        customerInfo = info,
                        isRestore = false,
                    )
                }
            },
        )
    }

    /**
     * An id that names no offering gives null, which clears offers to an empty list.
     */
    override fun loadAvailableOffersBasedOnId(id: String) {
        loadOffers { it[id] }
    }

    /**
     * Uses the offering that RevenueCat marks as current.
     */
    override fun loadAvailableOffers() {
        loadOffers { it.current }
    }

    /**
     * On error, offers keep their last value. On success they become the product ids of the picked
     * offering's packages, or an empty list when the pick is null.
     */
    private fun loadOffers(pick: (Offerings) -> Offering?) {
        purchases().getOfferings(
            onError = { error -> Timber.e("RevenueCat offerings failed: $error") },
            onSuccess = { offerings ->
                _offers.value = pick(offerings)?.availablePackages?.map { it.product.id }.orEmpty()
            },
        )
    }

    /**
     * Also called from outside with Play Billing purchases instead of store transactions; only the
     * first element of either list is used.
     */
    override suspend fun checkForProEntitlement(
        storeTransaction: List<StoreTransaction>?,
        purchaseList: List<Purchase>?,
        customerInfo: CustomerInfo,
        isRestore: Boolean,
    ) {
        // Stored first, so callers passing fresh info update isRevenueCatSubscribed even when no
        // pro entitlement is found.
        this.customerInfo = customerInfo
        val pro = activePro(customerInfo)
        // With no active pro entitlement, Piano is never asked.
        if (pro == null) {
            event.emit(LocalEvent.NoRevenueCatSubscription)
            return
        }
        val result = try {
            val transaction = buildTransaction(
                pro,
                storeTransaction?.firstOrNull(),
                purchaseList?.firstOrNull(),
            )
            // The transaction is built before the global subscriber check runs, and whatever event
            // Piano's check returns is emitted as it is.
            pianoRepository.checkSubscription(
                isRestore,
                transaction,
                globalPianoSubscriberCommand.execute(),
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops the coroutine instead of being reported
            // as a failed subscription.
            throw e
        } catch (e: Exception) {
            // Any other failure, whether from the token, the term lookup, the subscriber check or
            // Piano, becomes a single PianoMakeSubscriptionError event.
            Timber.e(e, "Piano check of the RevenueCat entitlement failed")
            LocalEvent.PianoMakeSubscriptionError
        }
        // emit suspends while the buffer is full, unlike the tryEmit calls in the callbacks.
        event.emit(result)
    }

    /**
     * Every purchase and restore failure lands here and produces the same event, after logging the
     * code, the message and the underlying message.
     */
    override fun showError(error: PurchasesError) {
        Timber.e("RevenueCat error ${error.code}: ${error.message} (${error.underlyingErrorMessage})")
        event.tryEmit(LocalEvent.PianoMakeSubscriptionError)
    }

    /**
     * An entitlement that exists but is not active counts as none.
     */
    private fun activePro(info: CustomerInfo): EntitlementInfo? =
        info.entitlements[PRO_ENTITLEMENT]?.takeIf { it.isActive }

    /**
     * The store's transaction when there is one, else Play's purchase; a restore may give neither,
     * and then only the entitlement's product is known.
     */
    private suspend fun buildTransaction(
        pro: EntitlementInfo,
        storeTransaction: StoreTransaction?,
        purchase: Purchase?,
    ): Transaction {
        // Example: a restore with neither a store transaction nor a Play purchase falls through to
        // the entitlement's own product identifier.
        val productId = storeTransaction?.productIds?.firstOrNull()
            ?: purchase?.products?.firstOrNull()
            ?: pro.productIdentifier
        // Each field prefers the store transaction, then the Play purchase, then a fixed default.
        // With neither source, purchaseState is taken as purchased because the entitlement is
        // active.
        return Transaction(
            aid = affiliateInfo.pianoAid,
            pianoTermId = getTermIdUseCase(productId),
            userToken = auth0Repository.getToken(),
            productId = productId,
            orderId = storeTransaction?.orderId ?: purchase?.orderId,
            packageName = context.packageName,
            purchaseTime = storeTransaction?.purchaseTime ?: purchase?.purchaseTime ?: 0L,
            purchaseState = storeTransaction?.purchaseState ?: purchase?.purchaseState
                ?: PURCHASE_STATE_PURCHASED,
            purchaseToken = storeTransaction?.purchaseToken ?: purchase?.purchaseToken ?: "",
            autoRenewing = storeTransaction?.isAutoRenewing ?: purchase?.isAutoRenewing ?: false,
            signature = storeTransaction?.signature ?: purchase?.signature ?: "",
        )
    }

    private companion object {
        const val API_KEY = "example_public_sdk_key"
        /**
         * Key of the entitlement looked up in CustomerInfo.entitlements.
         */
        const val PRO_ENTITLEMENT = "pro"
        /**
         * How many events can queue beyond what collectors have taken before tryEmit starts
         * returning false.
         */
        const val EVENT_BUFFER = 16

        // Play Billing's Purchase.PurchaseState.PURCHASED: an active entitlement was paid for.
        const val PURCHASE_STATE_PURCHASED = 1
    }
}
