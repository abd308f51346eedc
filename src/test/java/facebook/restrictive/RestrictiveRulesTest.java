package facebook.restrictive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;
import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The restrictive-data rules of the fetched Facebook app settings, matched by event and parameter. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the initialised Facebook SDK's static state stays out of the other tests.
@Config(instrumentedPackages = "facebook.restrictive")
public class RestrictiveRulesTest {

    @Test
    public void theRulesMatchTheEventsTheyName() throws Exception {
        // The SDK's background work (settings and gatekeeper fetches) is dropped: no network here.
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("client-token");
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext());
        String rules = "{\"fb_mobile_purchase\": {\"restrictive_param\": {\"card_number\": \"2\"}},"
                + " \"fuel_pay\": {\"process_event_name\": true}}";
        FetchedAppSettingsManager.INSTANCE.parseAppSettingsFromJSON$facebook_core_release(
                "1234", new JSONObject().put("restrictive_data_filter_params", rules));

        RestrictiveRuleManager.INSTANCE.loadRules();

        assertEquals("2", RestrictiveRuleManager.INSTANCE.getMatchedRuleType("fb_mobile_purchase", "card_number"));
        assertNull(RestrictiveRuleManager.INSTANCE.getMatchedRuleType("fb_mobile_purchase", "amount"));
        assertNull(RestrictiveRuleManager.INSTANCE.getMatchedRuleType("fuel_pay", "card_number"));
        assertNull(RestrictiveRuleManager.INSTANCE.getMatchedRuleType("other_event", "card_number"));
    }
}
