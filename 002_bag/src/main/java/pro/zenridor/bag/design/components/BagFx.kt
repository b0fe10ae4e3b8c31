package pro.zenridor.bag.design.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Effect switches; [lite] drops the costlier ones, such as the glass lift. */
object BagFx {
    var lite by mutableStateOf(false)
}
