/*
 * Feeds the home screen's two-page pager: position 0 gives a gallery fragment and any other
 * position an albums fragment, each titled with its upper-cased string resource.
 */
package app.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.fragment.AlbumsFragment
import app.fragment.GalleryFragment
import com.mvvideomakerandeditor.mvvideomakerandeditor.R

/**
 * [HomePagerAdapter]
 * Pager adapter that returns the gallery or the albums fragment
 * depending on the position
 */
class HomePagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) context.getString(R.string.gallery).toUpperCase() else context.getString(R.string.albums).toUpperCase()
    }

    /**
     * Builds a new fragment on each call; the base adapter calls this only when it holds no
     * fragment for that position yet.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            GalleryFragment()
        } else {
            AlbumsFragment()
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
