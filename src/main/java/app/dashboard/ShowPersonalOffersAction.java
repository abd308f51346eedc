/*
 * Callback that shows the personalized coupons dialog for the user. It reads the loyalty response
 * already stored in the fragment's PersistentDataSource rather than fetching it. It filters that
 * response to personalized coupons and opens PersonalOffersDialogFragment when any latest coupons
 * exist. Otherwise it shows a plain error alert.
 */
package app.dashboard;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.persistence.PersistentDataSource;

import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse;
import hu.jalbenex.core.domain.model.dashboard.CouponData;
import hu.jalbenex.core.ui.advertisement.PersonalOffersDialogFragment;
import hu.jalbenex.core.ui.advertisement.PersonalOffersDialogFragmentKt;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowPersonalOffersAction implements Function0 {
    public final DashboardFragment fragment;

    public ShowPersonalOffersAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment;
        LoyaltyMemberResponse loyaltyData;
        CouponData coupon;
        boolean hasCoupons;
        Context context;
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener listener;

        fragment = this.fragment;

        PersistentDataSource sessionManager;
        sessionManager = fragment.getPersistentDataSource();
        // Only the stored loyalty response is used; if none is stored, couponData stays null and
        // the error alert is shown.
        loyaltyData = sessionManager.getLoyaltyData();

        CouponData couponData;
        couponData = null;

        if (loyaltyData != null) {
            // filterPersonalizedCoupons may itself return null; both that case and a null loyalty
            // response leave coupon null.
            couponData = PersonalOffersDialogFragmentKt.filterPersonalizedCoupons(loyaltyData);
        }


        coupon = couponData;

        // Both a null CouponData and one whose latest coupons are empty count as no coupons. Only
        // a non-empty latest list opens the offers dialog.
        if (coupon != null) {
            Collection latestCoupons;
            latestCoupons = (Collection) coupon.getLatestCoupons();

            hasCoupons = !latestCoupons.isEmpty();
        } else {
            hasCoupons = false;
        }

        if (hasCoupons) {
            // The dialog receives the whole filtered CouponData, not just the latest coupons
            // checked above.
            PersonalOffersDialogFragment.Companion.show(fragment, coupon);
        } else {
            String title;
            String message;
            String positiveText;
            context = fragment.requireContext();

            builder = new AlertDialog.Builder(context);

            title = "Error";
            message = "No personalized coupons found for the user";
            // set title
            builder.setTitle(title);
            // set message
            builder.setMessage(message);
            // set positive button
            positiveText = "ok";
            // With a null listener, the ok button only dismisses the error alert.
            listener = null;
            builder.setPositiveButton(positiveText, listener);

            builder.show();
        }

        return Unit.INSTANCE;
    }
}
