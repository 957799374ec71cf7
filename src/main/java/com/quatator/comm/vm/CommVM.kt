/*
 * An empty ViewModel subclass with no state or behavior of its own.
 */
package com.quatator.comm.vm

import androidx.lifecycle.ViewModel

class CommVM : ViewModel() {


}
