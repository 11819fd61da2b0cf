package com.weldera.utils

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

// Shows a short toast with the default background and no icon
internal class AppUtilsShowToastAction(
    private val activity: Activity,
    private val msg: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CustomToast.makeText(activity, msg, CustomToast.LENGTH_SHORT, 0, false).show()
    }
}
