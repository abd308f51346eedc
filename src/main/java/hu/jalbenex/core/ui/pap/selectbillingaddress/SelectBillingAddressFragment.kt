/*
 * CustomerCareRepository, used as this screen's view model, loads the addresses, and the observed
 * list is drawn through a CompositeAdapter with an add-address row always last. Tapping an address
 * selects it, sends the view model's availableBillingAddressList back under
 * FuelingOverviewFragment.KEY_BILLING_ADDRESS_LIST, and pops this screen. The add row opens
 * BillingAddressFormFragment as a child dialog. Its result, read under
 * BillingAddressFormFragment.KEY_BILLING_ADDRESSES, goes to SwitchOrBillingHandler.
 */
package hu.jalbenex.core.ui.pap.selectbillingaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentSelectBillingAddressBinding
import app.ui.BaseFragment
import app.ui.CustomerCareRepository
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.ItemViewType
import app.ui.settings.SwitchOrBillingHandler
import ext.setNavigationResult
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.domain.model.pap.paymentandbilling.AddBillingAddressButton
import hu.jalbenex.core.ui.pap.overview.FuelingOverviewFragment
import hu.jalbenex.core.ui.profile.paymentandbilling.BillingAddressFormFragment
import hu.jalbenex.core.ui.profile.paymentandbilling.paymentDetailsButtonRow

/**
 * Lists the member's billing addresses; a tap picks one and hands the list back to the fueling overview.
 * An address added through the form below the list is picked at once.
 */
class SelectBillingAddressFragment : BaseFragment() {

    var binding: FragmentSelectBillingAddressBinding? = null

    /**
     * Created on first use; ViewModelProvider throws if that happens while the fragment is
     * detached.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, appComponent().viewModelFactory())[CustomerCareRepository::class.java]
    }

    fun vm(): ViewModel = viewModel

    /**
     * The address view type takes only BillingAddressData items; the other rows come from
     * paymentDetailsButtonRow().
     */
    private val adapter = CompositeAdapter(
        ItemViewType(R.layout.item_billing_address, { item, _, _ -> item is BillingAddressData }) { holder ->
            val name = holder.findViewById<TextView>(R.id.billingAddressName)
            val address = holder.findViewById<TextView>(R.id.billingAddressText)
            val selected = holder.findViewById<RadioButton>(R.id.billingAddressSelected)
            // The listener reads holder.item() at tap time, so a recycled holder acts on the item
            // bound now; select runs before the list is read and sent back.
            holder.itemView.setOnClickListener {
                viewModel.select(holder.item())
                setNavigationResult(FuelingOverviewFragment.KEY_BILLING_ADDRESS_LIST, viewModel.availableBillingAddressList, null)
                findNavController().popBackStack()
            }
            holder.bind {
                val item = holder.item<BillingAddressData>()
                name.text = item.getNameToDisplay()
                // Null parts are skipped: zip "1234", city "Town" and no street give "1234 Town".
                address.text = listOfNotNull(item.zipCode, item.city, item.street).joinToString(" ")
                // The radio button only mirrors isSelected; picking happens through the row's
                // click.
                selected.isChecked = item.isSelected
            }
        },
        paymentDetailsButtonRow(),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_billing_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSelectBillingAddressBinding.bind(view).also { it.billingAddressRecyclerView.adapter = adapter }
        viewModel.addresses.observe(viewLifecycleOwner) { displayBillingAddress(it) }
        // The form must put its payload under the same key as the request key, or the assertion
        // throws.
        childFragmentManager.setFragmentResultListener(BillingAddressFormFragment.KEY_BILLING_ADDRESSES, viewLifecycleOwner) { key, result ->
            SwitchOrBillingHandler(1, this)(result.getSerializable(key)!!)
        }
        // Loads on every view creation, so a recreated view asks again.
        viewModel.load()
    }

    fun displayBillingAddress(list: List<BillingAddressData>) {
        // The add row is appended even to an empty list, which then shows only that row.
        adapter.items = list + AddBillingAddressButton { BillingAddressFormFragment.newInstance(null).show(childFragmentManager, null) }
        // The whole list is redrawn on each change.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view is not kept through this field.
        binding = null
        super.onDestroyView()
    }
}
