/*
 * Shows notifications in a RecyclerView and has NotificationsViewModel load them on start, on
 * pull-to-refresh, and whenever the list is scrolled to its end. Each emission of
 * notificationsEvent is sorted, then either builds the adapter or replaces the items of the
 * existing one. Tapping a notification that carries settings hands those settings to the shared
 * repository and navigates back. Errors reset the view model's loading flags and stop the refresh
 * indicator.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentNotificationsCenterBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.extension.bindError
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsCenterFragment : BaseFragment(R.layout.fragment_notifications_center) {
    private val binding by viewBinding(FragmentNotificationsCenterBinding::bind)
    private val viewModel by viewModel<NotificationsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindError(viewModel, ::handleError)
        // The toolbar callback is optional; when it is null, no toolbar update is made.
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(resources.getString(R.string.notifications), findNavController()))

        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadNotifications()
        }
        observe(viewModel.notificationsEvent) { items ->
            val adapter = binding.itemList.adapter
            // The adapter is created on the first emission only; later emissions swap in the
            // sorted items and redraw the whole list.
            if (adapter != null) (adapter as NotificationBlockAdapter).run { this.items = items.sortedWith(DescendingComparator()); notifyDataSetChanged() }
            else binding.itemList.adapter = NotificationBlockAdapter(
                requireContext(),
                resources.getDrawable(R.drawable.border_notification_message),
                resources.getString(R.string.today),
                items.sortedWith(DescendingOrderComparator())
            ) { notification ->
                notification.settings?.let {
                    // Notifications without settings ignore the tap, because the let block is
                    // skipped.
                    repository.notificationEvent.postValue(it)
                    findNavController().navigateUp()
                }
            }
            // The empty-state text shows only when the emitted list has no items.
            binding.textNoNotifications.isVisible = items.isEmpty()
            // The spinner is cleared after every emission, whether the load came from a pull, a
            // scroll or the first load.
            binding.refreshLayout.isRefreshing = false
        }
        binding.itemList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load more once the list is scrolled to its end
                val dataHeight = binding.itemList.computeVerticalScrollOffset() + binding.itemList.computeVerticalScrollExtent()
                // With a range of 2000, an offset of 1200 and an extent of 800, deltaHeight is 0,
                // so another load starts.
                val deltaHeight = binding.itemList.computeVerticalScrollRange() - dataHeight
                if (deltaHeight <= 0) viewModel.loadNotifications()
            }
        })
        // The first load runs after the observers are attached, so its result reaches the
        // observer.
        viewModel.loadNotifications()
    }

    private fun handleError(exception: Exception) {
        // The flags are reset and the spinner is hidden so that a later load can run after an
        // error.
        viewModel.isLoaded = false
        viewModel.shouldLoad = true
        binding.refreshLayout.isRefreshing = false
    }
}
