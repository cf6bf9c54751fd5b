/*
 * Builds SubscribeViewModel instances for Dagger from three providers: the single-offer use case,
 * the single-promo use case and the affiliate info. The static create method is the entry point a
 * component uses to build this factory. Calling get() then resolves all three providers and passes
 * the values to newInstance in constructor order.
 */
package com.bravevan.myapplication.ui.payment;

import com.bravevan.domain.affiliateinfo.AffiliateInfo;
import com.bravevan.domain.usecases.configuration.GetSingleOfferUseCase;
import com.bravevan.domain.usecases.configuration.GetSinglePromoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel> {
  private final Provider<GetSingleOfferUseCase> getSingleOfferUseCaseProvider;

  private final Provider<GetSinglePromoUseCase> getSinglePromoUseCaseProvider;

  private final Provider<AffiliateInfo> affiliateInfoProvider;

  public SubscribeViewModel_Factory(
      Provider<GetSingleOfferUseCase> getSingleOfferUseCaseProvider,
      Provider<GetSinglePromoUseCase> getSinglePromoUseCaseProvider,
      Provider<AffiliateInfo> affiliateInfoProvider) {
    this.getSingleOfferUseCaseProvider = getSingleOfferUseCaseProvider;
    this.getSinglePromoUseCaseProvider = getSinglePromoUseCaseProvider;
    this.affiliateInfoProvider = affiliateInfoProvider;
  }

  @Override
  public SubscribeViewModel get() {
    // Each call resolves the providers again and builds a separate view model; whether the use
    // cases or affiliate info are shared depends only on how their providers are scoped.
    return newInstance(getSingleOfferUseCaseProvider.get(), getSinglePromoUseCaseProvider.get(), affiliateInfoProvider.get());
  }

  public static SubscribeViewModel_Factory create(
      Provider<GetSingleOfferUseCase> getSingleOfferUseCaseProvider,
      Provider<GetSinglePromoUseCase> getSinglePromoUseCaseProvider,
      Provider<AffiliateInfo> affiliateInfoProvider) {
    return new SubscribeViewModel_Factory(getSingleOfferUseCaseProvider, getSinglePromoUseCaseProvider, affiliateInfoProvider);
  }

  /**
   * Accepts already-resolved values, so a SubscribeViewModel can be built without any providers.
   */
  public static SubscribeViewModel newInstance(GetSingleOfferUseCase getSingleOfferUseCase,
      GetSinglePromoUseCase getSinglePromoUseCase, AffiliateInfo affiliateInfo) {
    return new SubscribeViewModel(getSingleOfferUseCase, getSinglePromoUseCase, affiliateInfo);
  }
}
