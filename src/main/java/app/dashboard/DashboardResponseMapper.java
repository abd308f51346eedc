/*
 * Turns a network DashboardResponse into the DashboardData the dashboard screen renders. invoke
 * maps three sections in turn. Loyalty covers the tierometer, carousel coupons, prefilter,
 * sticker, decoration and subscriptions. Campaigns, read from inside the loyalty response, cover
 * the scratch card, prize-winning games, challenges, agency games and minigames. News is the
 * third. An absent source becomes a null section. It then flattens the response's content block
 * tree, or a built-in default tree, through DashboardBlockFlattener. The injected flattener also
 * supplies the PersistentDataSource used for the tierometer and the partner offers consent flag.
 */
package app.dashboard;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.data.network.model.dashboard.DashboardBlock;
import hu.jalbenex.core.data.network.model.dashboard.DashboardResponse;
import hu.jalbenex.core.data.network.model.dashboard.NewsResponseItem;
import hu.jalbenex.core.data.network.model.loyalty.BenefitResponse;
import hu.jalbenex.core.data.network.model.loyalty.DashboardDecoration;
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.Campaign;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignResponse;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.PrizeWinningGame;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ScratchCard;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame;
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.MinigameType;
import hu.jalbenex.core.domain.model.ChallengeItem;
import hu.jalbenex.core.domain.model.CouponItem;
import hu.jalbenex.core.domain.model.Customer;
import hu.jalbenex.core.domain.model.NewsItem;
import hu.jalbenex.core.domain.model.TierometerData;
import hu.jalbenex.core.domain.model.WrappedChallengeItem;
import hu.jalbenex.core.domain.model.dashboard.AgencyData;
import hu.jalbenex.core.domain.model.dashboard.CampaignData;
import hu.jalbenex.core.domain.model.dashboard.ChallengesData;
import hu.jalbenex.core.domain.model.dashboard.CouponData;
import hu.jalbenex.core.domain.model.dashboard.DashboardBlockName;
import hu.jalbenex.core.domain.model.dashboard.DashboardData;
import hu.jalbenex.core.domain.model.dashboard.LoyaltyData;
import hu.jalbenex.core.domain.model.dashboard.MinigameData;
import hu.jalbenex.core.domain.model.dashboard.NewsData;
import hu.jalbenex.core.domain.model.dashboard.PrefilterData;
import hu.jalbenex.core.domain.model.dashboard.PrizeWinningGameData;
import hu.jalbenex.core.domain.model.dashboard.PrizeWinningGameDataList;
import hu.jalbenex.core.domain.model.dashboard.ScratchCardData;
import hu.jalbenex.core.domain.model.dashboard.StickerData;
import hu.jalbenex.core.domain.model.dashboard.SubscriptionData;
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem;
import hu.jalbenex.core.domain.model.subscription.SubscriptionItemKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DashboardResponseMapper implements Function1<Object, DashboardData> {
    /**
     * Used only to reach its PersistentDataSource; block flattening goes through the static
     * DashboardBlockFlattener.flattenBlocks.
     */
    public final DashboardBlockFlattener repository;

    public DashboardResponseMapper(DashboardBlockFlattener manager) {
        this.repository = manager;
    }

    @Override
    public final DashboardData invoke(Object obj) {
        // The input must be a DashboardResponse; any other type fails here with a
        // ClassCastException before any mapping starts.
        DashboardResponse dashboardResponse = (DashboardResponse) obj;
        LoyaltyMemberResponse loyalty = dashboardResponse.getLoyalty();
        List news = dashboardResponse.getNews();
        List contentBlocks = dashboardResponse.getContentBlocks();
        PersistentDataSource sessionManager = this.repository.getPersistentDataSource();

        LoyaltyData loyaltyData;
        // Without a loyalty section, both loyaltyData and campaignData end up null, because
        // campaigns are read from the loyalty response.
        if (loyalty != null) {
            Iterable benefits = (Iterable) loyalty.getBenefits();
            // collectionSizeOrDefault presizes the list to the benefit count when benefits is a
            // Collection, and to 10 otherwise.
            Collection couponItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(benefits, 10));
            for (Object next : benefits) {
                BenefitResponse benefitResponse = (BenefitResponse) next;
                CouponItem couponItem = CouponItem.Companion.fromBenefitResponse(benefitResponse);
                couponItems.add(couponItem);
            }
            // Only coupons flagged availableInCarousel reach the dashboard; for example, five
            // benefits with two flagged yield a CouponData of two.
            Collection carouselCoupons = new ArrayList();
            for (Object next : couponItems) {
                CouponItem couponItem = (CouponItem) next;
                boolean availableInCarousel = couponItem.getAvailableInCarousel();
                if (availableInCarousel) {
                    carouselCoupons.add(next);
                }
            }
            // The tierometer is computed from the loyalty response together with the persisted
            // session data, not from the response alone.
            TierometerData tierometerData = TierometerData.Companion.getFromLoyaltyResponse(loyalty, sessionManager);
            List carouselCouponList = (List) carouselCoupons;
            // An empty carousel list is turned into null, so couponData is null both when there
            // are no benefits and when none is flagged for the carousel.
            if (carouselCouponList.isEmpty()) {
                carouselCouponList = null;
            }
            CouponData couponData = null;
            if (carouselCouponList != null) {
                couponData = new CouponData(carouselCouponList);
            }
            PrefilterData prefilterData = null;
            if (loyalty.getPreFilterResponse() != null) {
                prefilterData = new PrefilterData(loyalty.getPreFilterResponse());
            }
            StickerData stickerData = null;
            if (loyalty.getSticker() != null) {
                stickerData = new StickerData(loyalty.getSticker());
            }
            DashboardDecoration dashboardDecoration = loyalty.getDashboardDecoration();

            List<SubscriptionItem> mappedList = SubscriptionItemKt.filterNotYetSubscribed(loyalty.getSubscriptions());

            // The subscription section is null only when filterNotYetSubscribed returns null; an
            // empty result still produces a SubscriptionData.
            SubscriptionData subscriptionData = mappedList != null ? new SubscriptionData(mappedList) : null;
            loyaltyData = new LoyaltyData(tierometerData, couponData, prefilterData, stickerData, dashboardDecoration, subscriptionData);

        } else {
            loyaltyData = null;
        }
        CampaignResponse campaignResponse = null;
        if (loyalty != null) {
            campaignResponse = loyalty.getCampaigns();
        }

        CampaignData campaignData = null;
        // CampaignData is built whenever a campaign response exists, even if every part inside it
        // ends up null.
        if (campaignResponse != null) {
            Collection mainScreenCampaigns = new ArrayList();
            for (Object next : (Iterable) campaignResponse.getCampaigns()) {
                if (((Campaign) next).getAvailableInMainScreen()) {
                    mainScreenCampaigns.add(next);
                }
            }
            // Challenges come only from campaigns flagged availableInMainScreen, converted in
            // their original order.
            Collection challengeItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) mainScreenCampaigns, 10));
            for (Object campaign : (Iterable) mainScreenCampaigns) {
                challengeItems.add(ChallengeItem.Companion.fromCampaign((Campaign) campaign));
            }
            ScratchCard scratchCard = campaignResponse.getScratchCard();
            List prizeWinningGames = campaignResponse.getPrizeWinningGames();
            ScratchCardData scratchCardData = null;

            if (scratchCard != null) {
                scratchCardData = new ScratchCardData(scratchCard);
            }

            // Prize-winning games collapse to null when the list is empty; agency games and
            // minigames below stay as empty lists instead.
            PrizeWinningGameDataList prizeWinningGamesData = null;
            // Handle PrizeWinningGames
            if (!prizeWinningGames.isEmpty()) {
                Collection prizeGames = prizeWinningGames;
                ArrayList collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) prizeGames, 10));
                Iterator iterator = prizeGames.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    PrizeWinningGame game = (PrizeWinningGame) next;
                    // Each game is flattened into one PrizeWinningGameData. Its id, name and end
                    // date come from the wrapper, and every other field comes from the nested
                    // getPrizeWinningGame object.
                    PrizeWinningGameData data = new PrizeWinningGameData(
                            game.getCampaignId(),
                            game.getCampaignName(),
                            game.getPrizeWinningGame().getImageUrl(),
                            game.getCampaignDateTo(),
                            game.getPrizeWinningGame().getGeneralTermsConditionsUrl(),
                            game.getPrizeWinningGame().getPrivacyPolicyUrl(),
                            game.getPrizeWinningGame().getConsented(),
                            game.getPrizeWinningGame().getPurchases(),
                            game.getPrizeWinningGame().getChanceToWin(),
                            game.getPrizeWinningGame().getWinnersUrl(),
                            game.getPrizeWinningGame().getRulesUrl(),
                            game.getPrizeWinningGame().getCampaignCrmId(),
                            game.getPrizeWinningGame().getHasBonusChances(),
                            game.getPrizeWinningGame().getHeaderLine(),
                            game.getPrizeWinningGame().getMiddleLine(),
                            game.getPrizeWinningGame().getFooterLine()
                    );
                    collection.add(data);
                }
                prizeWinningGamesData = new PrizeWinningGameDataList(collection);
            }

            ChallengesData challengesData = null;
            // Each element produced by fromCampaign is read back as a WrappedChallengeItem and
            // unwrapped via getItem. An empty challenge list leaves challengesData null.
            if (!challengeItems.isEmpty()) {
                Collection wrappedChallenges = challengeItems;
                ArrayList collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) wrappedChallenges, 10));
                Iterator iterator = wrappedChallenges.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    WrappedChallengeItem item = (WrappedChallengeItem) next;
                    collection.add(item.getItem());
                }
                challengesData = new ChallengesData(collection);
            }

            List agencyGames = campaignResponse.getAgencyGames();
            ArrayList agencyDataList = null;
            // A null agency list gives null, while an empty one gives an empty ArrayList. Each
            // game is wrapped one-to-one in AgencyData.
            if (agencyGames != null) {
                Iterable agencyList = agencyGames;
                Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(agencyList, 10));
                for (Object game : agencyList) {
                    collection.add(new AgencyData((AgencyGame) game));
                }
                agencyDataList = (ArrayList) collection;
            }

            ArrayList filteredMinigames = null;
            List minigames = campaignResponse.getMinigames();
            // A null minigame list stays null. When every game is of type OTHER, the result is an
            // empty list rather than null. For example, three minigames with one OTHER yield two
            // entries.
            if (minigames != null) {
                Collection minigameDataList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) minigames, 10));
                for (Object minigame : (Iterable) minigames) {
                    minigameDataList.add(new MinigameData((Minigame) minigame));
                }
                // Minigames of type OTHER are left out
                ArrayList visibleMinigames = new ArrayList();
                for (Object data : minigameDataList) {
                    if (((MinigameData) data).getMinigame().getMinigameAttributes().getGameType() != MinigameType.OTHER) {
                        visibleMinigames.add(data);
                    }
                }

                filteredMinigames = visibleMinigames;
            }

            campaignData = new CampaignData(
                    scratchCardData,
                    prizeWinningGamesData,
                    challengesData,
                    agencyDataList,
                    filteredMinigames
            );
        }
        NewsData newsData = null;
        Iterable iterable = news;
        // Null news gives null newsData; an empty news list still yields a NewsData holding an
        // empty list.
        if (iterable != null) {
            Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object next : iterable) {
                NewsResponseItem newsResponseItem = (NewsResponseItem) next;
                NewsItem newsItem = new NewsItem(
                        newsResponseItem.getDescription(),
                        newsResponseItem.getImageUrl(),
                        newsResponseItem.getTitle(),
                        newsResponseItem.getUrl()
                );
                collection.add(newsItem);
            }
            newsData = new NewsData((List) collection);
        }
        // The map is handed to flattenBlocks together with the block tree, then passed to
        // DashboardData alongside the flattened list.
        LinkedHashMap blockMap = new LinkedHashMap();
        ArrayList flattenedBlocks;
        // Only a null block list triggers the default layout; an empty list from the response is
        // flattened as it is.
        if (contentBlocks == null) {
            // Default layout used when the response has no content blocks
            List defaultBlocks = kotlin.collections.CollectionsKt.listOf(new DashboardBlock[]{
                    new DashboardBlock(DashboardBlockName.PRIZE_WINNING_GAME_TITLE,
                            kotlin.collections.CollectionsKt.listOf(new DashboardBlock[]{
                                    new DashboardBlock(DashboardBlockName.SCRATCH_CARD, null),
                                    new DashboardBlock(DashboardBlockName.BIG_PRIZE_WINNING_GAME, null)
                            })
                    ),

                    // Offers: coupons and challenges
                    new DashboardBlock(DashboardBlockName.OFFERS_TITLE,
                            kotlin.collections.CollectionsKt.listOf(new DashboardBlock[]{
                                    new DashboardBlock(DashboardBlockName.COUPONS, null),
                                    new DashboardBlock(DashboardBlockName.CHALLENGES, null)
                            })),

                    // News block
                    new DashboardBlock(DashboardBlockName.NEWS_TITLE, kotlin.collections.CollectionsKt.listOf(new DashboardBlock(DashboardBlockName.NEWS, null))),

                    // Station finder filter bar
                    new DashboardBlock(DashboardBlockName.STATION_FINDER_FILTERS, null)
            });

            // The default tree has four top-level blocks: prize games with scratch card and big
            // game, offers with coupons and challenges, news, and a station finder filter bar with
            // no children.
            flattenedBlocks = DashboardBlockFlattener.flattenBlocks(defaultBlocks, blockMap);

        } else {
            flattenedBlocks = DashboardBlockFlattener.flattenBlocks(contentBlocks, blockMap);
        }
        Customer customer = sessionManager.getCustomer();
        // The consent flag defaults to false when no customer is stored or the customer's flag is
        // null.
        boolean partnerOffersConsentAccepted = false;
        if (customer != null) {
            Boolean consentAccepted = customer.isPartnerOffersConsentAccepted();
            if (consentAccepted != null) {
                partnerOffersConsentAccepted = consentAccepted;
            }
        }
        // The last DashboardData argument is always true for results mapped here.
        return new DashboardData(loyaltyData, campaignData, newsData, flattenedBlocks, blockMap, partnerOffersConsentAccepted, true);
    }
}
