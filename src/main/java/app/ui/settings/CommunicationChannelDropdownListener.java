/*
 * Opens a single-choice dialog for picking a communication channel when the settings dropdown is
 * tapped. onClick logs the tap and localizes each channel to find the one the dropdown currently
 * shows. It then builds the dialog from the channel array, that preselected channel and the paired
 * strings. CommunicationChannelLabelMapper handles the labels, and ChannelSelectionListener
 * handles the choice, receiving the selected and cancelled callbacks along with the dropdown.
 */
package app.ui.settings;

import app.analytics.AnalyticsManager;
import app.auth.StringResources;
import app.settings.ChannelCancelledAction;
import app.settings.ChannelSelectedAction;
import app.ui.adapter.AdapterDelegateScope;
import app.ui2.DropdownDialog;
import app.util.CollectionUtils;

import android.content.Context;
import android.view.View;

import hu.jalbenex.core.data.network.model.customer.CommunicationChannel;
import hu.jalbenex.core.ui.common.CoreSettingsDropdown;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Each Pair in $possibleChannels holds a CommunicationChannel first and a String second. Both go to
 * the dialog in list order.
 */
public final class CommunicationChannelDropdownListener implements View.OnClickListener {
    public final AnalyticsManager $analytics;
    public final List $possibleChannels;
    public final CoreSettingsDropdown $this_bindCommunicationChannelDropdown$inlined;
    public final AdapterDelegateScope $host;
    /**
     * Stored as Function1, but onClick casts both callbacks back to ChannelSelectedAction and
     * ChannelCancelledAction, which are the only types the constructor accepts.
     */
    public final Function1 $onSelected;
    public final Function1 $onCancel;

    public CommunicationChannelDropdownListener(AnalyticsManager analyticsManager, List list, CoreSettingsDropdown coreSettingsDropdown, AdapterDelegateScope adapterDelegateScope, ChannelSelectedAction function1, ChannelCancelledAction function12) {
        this.$analytics = analyticsManager;
        this.$possibleChannels = list;
        this.$this_bindCommunicationChannelDropdown$inlined = coreSettingsDropdown;
        this.$host = adapterDelegateScope;
        this.$onSelected = function1;
        this.$onCancel = function12;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The tap is logged with no event parameters before any dialog work.
        this.$analytics.logEvent("communication_channel_tap", null);
        List<Pair> list = this.$possibleChannels;
        AdapterDelegateScope adapterDelegateScope = this.$host;
        // Each list's capacity comes from CollectionUtils.sizeOrDefault, with 10 as the fallback
        // size.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        for (Pair pair : list) {
            arrayList.add(StringResources.getString(((CommunicationChannel) pair.getFirst()).getStringResource(), adapterDelegateScope.context, false));
        }
        CoreSettingsDropdown coreSettingsDropdown = this.$this_bindCommunicationChannelDropdown$inlined;
        CommunicationChannel communicationChannel = null;
        // The preselected channel is found by matching text, so it is set only when the dropdown's
        // bottom text equals a localized label exactly. The first match wins, and no match leaves
        // nothing preselected. For example, if the second label equals the bottom text, index 1
        // picks the second pair's channel.
        int iIndexOf = arrayList.indexOf(String.valueOf(coreSettingsDropdown.getBottomText()));
        if (iIndexOf >= 0) {
            communicationChannel = (CommunicationChannel) ((Pair) list.get(iIndexOf)).getFirst();
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        for (Pair pair2 : list) {
            arrayList2.add((CommunicationChannel) pair2.getFirst());
        }
        // The channel and string arrays are built in list order, so index i in one matches index i
        // in the other.
        CommunicationChannel[] communicationChannelArr = (CommunicationChannel[]) arrayList2.toArray(new CommunicationChannel[0]);
        ArrayList arrayList3 = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        for (Pair pair3 : list) {
            arrayList3.add((String) pair3.getSecond());
        }
        DropdownDialog singleChoiceDialogBuilder = new DropdownDialog(adapterDelegateScope.context, communicationChannelArr, communicationChannel, (String[]) arrayList3.toArray(new String[0]));
        Context context2 = adapterDelegateScope.context;
        // The title and message come from fixed string resource ids resolved in the host context.
        singleChoiceDialogBuilder.title = StringResources.getString(2132019199, context2, false);
        singleChoiceDialogBuilder.message = StringResources.getString(2132019198, context2, false);
        singleChoiceDialogBuilder.labelProvider = new CommunicationChannelLabelMapper(adapterDelegateScope);
        singleChoiceDialogBuilder.onItemSelected = new ChannelSelectionListener(adapterDelegateScope, (ChannelSelectedAction) this.$onSelected, coreSettingsDropdown, (ChannelCancelledAction) this.$onCancel);
        singleChoiceDialogBuilder.show(false);
    }
}
