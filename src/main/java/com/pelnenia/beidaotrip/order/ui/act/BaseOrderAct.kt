/*
 * Abstract base for order screens that adds nothing to CommAct.
 */
package com.pelnenia.beidaotrip.order.ui.act

import com.quatator.comm.ui.CommAct

abstract class BaseOrderAct : CommAct() {


}
