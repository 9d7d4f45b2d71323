/*
 * Hosts a Compose category screen inside a data-bound layout, wired to three view models shared
 * with the host activity. On view creation, the outlet is copied into the repeat-order model
 * before recommendations are requested, and each cart emission updates item counts.
 */
package com.galtatia.categoryAndMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel
import com.galtatia.databinding.CategoryFragmentBinding
import com.galtatia.viewmodels.MainActivityViewModel

class CategoryFragment : Fragment() {

    private var _binding: CategoryFragmentBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Activity scope means these instances are shared with the activity and sibling fragments.
     */
    private val viewModel: MainActivityViewModel by activityViewModels()
    private val cartViewModel: CartViewModel by activityViewModels()
    private val wishToRepeatViewModel: WishToRepeatViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wishToRepeatViewModel.apply {
            // Copies only the current value, and must be set before the request below.
            this.sOutlet = viewModel.sOutletForCategoryPage.value
            getOrderHistoryRecommendations()
        }
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) {
            // A null cart emission would throw here.
            wishToRepeatViewModel.updateItemsCountBasedOnCart(it!!)
        }

        val multipleComposeView = binding.composeViewCategoryHeader
        // Ties disposal to the view lifecycle, matching the binding's lifetime.
        multipleComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        multipleComposeView.setContent {
            CategoryScreenUI.CategoryScreenView(
                viewModel,
                cartViewModel,
                wishToRepeatViewModel
            ) { activity?.onBackPressed() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        // Releases the destroyed view hierarchy.
        _binding = null
    }
}
