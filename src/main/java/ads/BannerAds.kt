package ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.pririno.turkish.helpers.AdUnitIds

/**
 * Puts one banner ad into the given container. A null context or container makes every call do
 * nothing.
 */
class BannerAds(private val context: Context?, private val container: ViewGroup?) {

    enum class Size { Banner, Large }

    private var adView: AdView? = null

    /** Replaces the banner this object put in with a new one of the given size and loads it. */
    fun load(size: Size = Size.Banner) {
        val ctx = context ?: return
        val parent = container ?: return
        destroy()
        val view = AdView(ctx)
        view.setAdSize(if (size == Size.Large) AdSize.LARGE_BANNER else AdSize.BANNER)
        view.setAdUnitId(AdUnitIds.ids.unitId2)
        parent.addView(view)
        adView = view
        view.loadAd(AdRequest.Builder().build())
    }

    /** Destroys the banner this object put in and takes it out of the container. */
    fun destroy() {
        adView?.let {
            it.destroy()
            container?.removeView(it)
        }
        adView = null
    }
}
