/*
 * Resolves a drawable resource through AppCompatResources, always against App.instance rather than
 * the receiver context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.garrilix.common.app.App

fun Context.getDrawable(@DrawableRes id: Int): Drawable? {
    return AppCompatResources.getDrawable(App.instance, id)
}
