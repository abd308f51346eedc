package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A ViewPager2 adapter whose pages are fragments held by [fragment]. */
abstract class PagerAdapterBase(fragment: Fragment) : FragmentStateAdapter(fragment)
