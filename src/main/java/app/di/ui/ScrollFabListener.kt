package app.di.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ScrollFabListener(private val fab: FloatingActionButton) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Positive dy calls t; zero or negative dy, including zero-delta callbacks, calls z.
        if (dy > 0) fab.t(null, true)
        else fab.z(null, true)
    }
}
