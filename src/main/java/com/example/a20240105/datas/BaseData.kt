/*
 * Process-wide mutable holder of a context and screen metrics, zero or null until something
 * assigns them.
 */
package com.example.a20240105.datas

import android.content.Context

object BaseData {

    var mContext: Context? = null

    var mWidthWithoutVirtualButtons: Int = 0

    var mHeightWithoutVirtualButtons: Int = 0

    var sDensity: Float = 0f

    var mWidthWithVirtualButtons: Int = 0

    var mHeightWithVirtualButtons: Int = 0
}
