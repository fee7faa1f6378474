package app.di.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ScrollFabListener(private val fab: FloatingActionButton) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Positive dy hides the button; zero or negative dy, including zero-delta callbacks, shows it.
        if (dy > 0) fab.hide()
        else fab.show()
    }
}
