/*
 * Shows a single notice. The companion starts this activity with title, time and content extras,
 * and initView copies each extra that is present into its matching TextView under a fixed header.
 */
package com.quatator.sharelib.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.quatator.comm.ui.CommAct
import com.quatator.sharelib.R

class Announcement : CommAct(){
    companion object{
        fun viewAnnouDetail(ctx: Context,title:String,time:String,content:String){
            ctx.startActivity(Intent(ctx,Announcement::class.java).apply {
                putExtra("title",title)
                putExtra("time",time)
                putExtra("content",content)
            })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so any view lookups the base class makes
        // find this layout.
        setContentView(R.layout.activity_announcement)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_tv).run {
            text="公告"
        }
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        // A missing extra leaves that view's layout text unchanged rather than clearing it.
        intent.getStringExtra("title")?.let { title->
            findViewById<TextView>(R.id.title).run {
                text=title
            }
        }
        intent.getStringExtra("time")?.let { time->
            findViewById<TextView>(R.id.time).run {
                text=time
            }
        }
        intent.getStringExtra("content")?.let { content->
            findViewById<TextView>(R.id.content).run {
                text=content
            }
        }
    }

    /**
     * Nothing to load here; all content comes from the launching intent.
     */
    override fun initContent() {

    }
}
