/*
 * Base fragment that hands view setup to initView, routes permission calls to a hosting BaseAct,
 * and logs lifecycle events with the class name.
 */
package com.pelnenia.beidaotrip.base

import android.os.Bundle
import android.view.View
import com.quatator.comm.extension.yes
import com.quatator.comm.ui.CommFg
import com.quatator.comm.util.L

abstract class BaseFragment : CommFg()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        L._i("${javaClass.name}:onViewCreated")

        // initView runs after the base class's onViewCreated, with the saved state and the created
        // root view.
        initView(savedInstanceState, view)
    }

    fun hasPermission(permissions: Array<String>): Boolean
    {
        // Outside a BaseAct host, including when detached and activity is null, this returns false
        // and needPermission does nothing.
        return if (activity is BaseAct)
        {
            (activity as BaseAct).hasPermission(permissions)
        }
        else false
    }

    fun needPermission(permissions: Array<String>)
    {
        yes(activity is BaseAct)
        {
            (activity as BaseAct).needPermission(permissions)
        }
    }

    abstract fun initView( state: Bundle?, root: View)
    abstract fun releaseViewBind()

    override fun onHiddenChanged(hidden: Boolean)
    {
        super.onHiddenChanged(hidden)
        L._i("${javaClass.name}:onHiddenChanged = $hidden")
    }

    override fun onResume()
    {
        super.onResume()

        L._i("${javaClass.name}:onResume")
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        L._i("${javaClass.name}:onDestroyView")
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // releaseViewBind runs in onDestroy, after super.onDestroy, not in onDestroyView.
        releaseViewBind()
        L._i("${javaClass.name}:onDestroy")
    }
}
