/*
 * Loads a URL, resource or other Glide model into an ImageView, and does nothing when the context
 * is null. loadImage applies shared options that show gray while loading, on error and for a null
 * model; the other variant applies none.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.R

object ImageLoader {

    private var options = RequestOptions().placeholder(R.color.gray)
        .error(R.color.gray).fallback(R.color.gray)

    fun loadImage(context: Context?, url: Any, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                .load(url)
                .apply(options)
                .into(imageView)
        }
    }

    fun loadImageWithoutOptions(context: Context?, url: Any, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                .load(url)
                .into(imageView)
        }
    }
}
