/*
 * Classifies the device as a tablet or a phone from the screen size class in the current
 * configuration.
 */
package ca.eldefen.construction

import android.content.Context
import android.content.res.Configuration

//------------------------------------------------------------------------------
// Context extensions
//------------------------------------------------------------------------------
fun Context.isDevicePhone(): Boolean = !isDeviceTablet()

fun Context.isDeviceTablet(): Boolean {
    // Masking keeps only the size bits. Large and xlarge screens count as tablets, so small,
    // normal and undefined sizes count as phones.
    return resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
//------------------------------------------------------------------------------
