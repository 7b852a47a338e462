// BRV stand-in: the vertical list layout manager BRV lists are set up with.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class HoverLinearLayoutManager(context: Context) : LinearLayoutManager(context)
