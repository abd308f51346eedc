/*
 * A Dagger factory with two products chosen by kind. Kind 0 takes a MileTorHolder from the source
 * Provider and wraps it in a StationDetailsPresenter. Any other kind ignores source and builds a
 * Moshi in three steps: three converter objects, then one FallbackEnumJsonAdapter per enum type,
 * then a reflective Kotlin factory placed last.
 */
package app.stationdetails;

import adapter.FallbackEnumJsonAdapter;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

import hu.jalbenex.core.data.network.converter.JSONObjectAdapter;
import hu.jalbenex.core.data.network.converter.PaymentAmountAdapter;
import hu.jalbenex.core.data.network.converter.PaymentMethodsApiResponseConverter;
import hu.jalbenex.core.data.network.model.customer.EmployeeStatus;
import hu.jalbenex.core.data.network.model.customer.Feature;
import hu.jalbenex.core.data.network.model.customer.MobilityLinkStatus;
import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardStatus;
import hu.jalbenex.core.data.network.model.loyalty.BenefitTag;
import hu.jalbenex.core.data.network.model.loyalty.CalculationMethod;
import hu.jalbenex.core.data.network.model.loyalty.DashboardDecoration;
import hu.jalbenex.core.data.network.model.loyalty.TextResourceParameterType;
import hu.jalbenex.core.data.network.model.loyalty.activity.ActionId;
import hu.jalbenex.core.data.network.model.loyalty.activity.PaymentMethod;
import hu.jalbenex.core.data.network.model.loyalty.activity.PaymentType;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ChallengeType;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ScratchcardRewardType;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.MinigameType;
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOfferCodeRenderType;
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOfferCodeType;
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOfferStatus;
import hu.jalbenex.core.data.network.model.payment.FuelTransactionState;
import hu.jalbenex.core.data.network.model.payment.PaymentStatus;
import hu.jalbenex.core.domain.model.DeprecatedTierEnumResolver;
import hu.jalbenex.core.domain.model.TierLevel;
import hu.jalbenex.core.domain.model.dashboard.DashboardBlockName;
import hu.jalbenex.core.domain.model.pap.transactionhistory.TransactionState;
import hu.jalbenex.core.domain.model.profile.ProfileBlockName;
import hu.jalbenex.core.domain.model.profile.badges.LoyaltyBadgeStatus;
import hu.jalbenex.core.domain.model.subscription.SubscriptionInstanceStatus;

/**
 * Kind 0 yields a StationDetailsPresenter; every other kind yields a Moshi set up below. Both branches
 * create a new object on each get() call, so no instance is shared between calls.
 */
public final class MoshiFactory implements Factory {

    /**
     * 0 selects the presenter branch. Only that branch reads source, so for other kinds source is
     * never used.
     */
    public final int kind;
    public final Object source;

    public MoshiFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // The source must yield a MileTorHolder, or the cast throws
                // ClassCastException.
                MileTorHolder holder = (MileTorHolder) ((Provider) source).get();
                // If the source is a ModuleProviderFactory of kind 0, each presenter gets its own
                // new MileTorHolder, because that factory builds one per call.
                return new StationDetailsPresenter(holder);
            }
            default: {
                // Moshi asks adapters in the order they are registered, and the first one that
                // accepts a type handles it. The order of the sections below therefore decides
                // priority.
                Moshi.Builder builder = new Moshi.Builder();
                // The three converters are added before any enum adapter, so they win for any type
                // they also claim.
                builder.add(new JSONObjectAdapter());
                builder.add(new PaymentAmountAdapter());
                builder.add(new PaymentMethodsApiResponseConverter());
                // Each enum registration passes the enum class and a constant of that same enum,
                // and is matched on that exact type. Most pass UNKNOWN. Others pass TEXT, other,
                // Tier_Level_1, OTHER, INVALID, ERROR, NONE or EMPTY, so a new entry needs its
                // constant chosen from its own enum, not copied.
                builder.add(TextResourceParameterType.class,
                        new FallbackEnumJsonAdapter<>(TextResourceParameterType.class, TextResourceParameterType.TEXT, null));
                // ChallengeType's constant is the lower-case other. The name must match the enum's
                // declaration exactly, or this does not compile.
                builder.add(ChallengeType.class,
                        new FallbackEnumJsonAdapter<>(ChallengeType.class, ChallengeType.other, null));
                // TierLevel is the only registration with a non-null third argument, a new
                // DeprecatedTierEnumResolver. All 24 other enum registrations pass null.
                builder.add(TierLevel.class,
                        new FallbackEnumJsonAdapter<>(TierLevel.class, TierLevel.Tier_Level_1, new DeprecatedTierEnumResolver()));
                builder.add(BenefitTag.class,
                        new FallbackEnumJsonAdapter<>(BenefitTag.class, BenefitTag.UNKNOWN, null));
                builder.add(DashboardBlockName.class,
                        new FallbackEnumJsonAdapter<>(DashboardBlockName.class, DashboardBlockName.UNKNOWN, null));
                builder.add(LoyaltyCardStatus.class,
                        new FallbackEnumJsonAdapter<>(LoyaltyCardStatus.class, LoyaltyCardStatus.UNKNOWN, null));
                builder.add(PaymentType.class,
                        new FallbackEnumJsonAdapter<>(PaymentType.class, PaymentType.OTHER, null));
                builder.add(EmployeeStatus.class,
                        new FallbackEnumJsonAdapter<>(EmployeeStatus.class, EmployeeStatus.INVALID, null));
                builder.add(FuelTransactionState.class,
                        new FallbackEnumJsonAdapter<>(FuelTransactionState.class, FuelTransactionState.UNKNOWN, null));
                // TransactionState passes ERROR as its constant. EmployeeStatus, just above,
                // passes INVALID.
                builder.add(TransactionState.class,
                        new FallbackEnumJsonAdapter<>(TransactionState.class, TransactionState.ERROR, null));
                builder.add(PaymentMethod.class,
                        new FallbackEnumJsonAdapter<>(PaymentMethod.class, PaymentMethod.UNKNOWN, null));
                builder.add(PaymentStatus.class,
                        new FallbackEnumJsonAdapter<>(PaymentStatus.class, PaymentStatus.UNKNOWN, null));
                builder.add(ScratchcardRewardType.class,
                        new FallbackEnumJsonAdapter<>(ScratchcardRewardType.class, ScratchcardRewardType.NONE, null));
                builder.add(MobilityLinkStatus.class,
                        new FallbackEnumJsonAdapter<>(MobilityLinkStatus.class, MobilityLinkStatus.UNKNOWN, null));
                builder.add(ActionId.class,
                        new FallbackEnumJsonAdapter<>(ActionId.class, ActionId.UNKNOWN, null));
                builder.add(ProfileBlockName.class,
                        new FallbackEnumJsonAdapter<>(ProfileBlockName.class, ProfileBlockName.UNKNOWN, null));
                builder.add(LoyaltyBadgeStatus.class,
                        new FallbackEnumJsonAdapter<>(LoyaltyBadgeStatus.class, LoyaltyBadgeStatus.UNKNOWN, null));
                builder.add(CalculationMethod.class,
                        new FallbackEnumJsonAdapter<>(CalculationMethod.class, CalculationMethod.UNKNOWN, null));
                builder.add(DashboardDecoration.class,
                        new FallbackEnumJsonAdapter<>(DashboardDecoration.class, DashboardDecoration.EMPTY, null));
                builder.add(PartnerOfferCodeRenderType.class,
                        new FallbackEnumJsonAdapter<>(PartnerOfferCodeRenderType.class, PartnerOfferCodeRenderType.UNKNOWN, null));
                builder.add(PartnerOfferCodeType.class,
                        new FallbackEnumJsonAdapter<>(PartnerOfferCodeType.class, PartnerOfferCodeType.UNKNOWN, null));
                builder.add(PartnerOfferStatus.class,
                        new FallbackEnumJsonAdapter<>(PartnerOfferStatus.class, PartnerOfferStatus.UNKNOWN, null));
                builder.add(Feature.class,
                        new FallbackEnumJsonAdapter<>(Feature.class, Feature.UNKNOWN, null));
                builder.add(SubscriptionInstanceStatus.class,
                        new FallbackEnumJsonAdapter<>(SubscriptionInstanceStatus.class, SubscriptionInstanceStatus.UNKNOWN, null));
                // This is the last of 25 enum registrations, running from
                // TextResourceParameterType down to here. An enum type not in the list is left to
                // Moshi's other adapters.
                builder.add(MinigameType.class,
                        new FallbackEnumJsonAdapter<>(MinigameType.class, MinigameType.OTHER, null));
                // Kotlin models without a hand-written adapter are read reflectively.
                Moshi moshi = builder.addLast(new KotlinJsonAdapterFactory()).build();
                return moshi;
            }
        }
    }
}
