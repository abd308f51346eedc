package app.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of a dashboard row. */
class DashboardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
