package app.viewmodel

/** A screen that hosts pages of its own, such as the tier overview's pager. */
abstract class ViewModelFragment : app.ui.BaseFragment()
