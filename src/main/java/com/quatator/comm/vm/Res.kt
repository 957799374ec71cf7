/*
 * Holds one stage of a data stream as a Stat tag plus the payload for that tag, built only through
 * the companion factories. Each handler method calls its callback only when stat matches, and
 * every Stat has exactly one handler, so a consumer can chain all handlers on one instance and
 * only the matching one runs.
 */
package com.quatator.comm.vm

/**
 *Describe 数据流的状态
 */
class Res<T> private constructor(stat: Stat) {

    /**
     * Only the success factory sets data; other states leave it null.
     */
    var data:T?=null
    var msg=""
    /**
     * A default instance means onError never passes null, even when error() is given null.
     */
    var e:Exception = Exception()
    var stat = stat
    var progress = 0

    private constructor(stat: Stat,data:T?):this(stat){
        this.data = data
    }

    private constructor(stat: Stat,msg: String):this(stat){
        this.msg = msg

    }

    private constructor(stat: Stat,msg: String,e: Exception?):this(stat){
        this.msg = msg
        if (e != null)  this.e = e
    }

    private constructor(stat: Stat,progress:Int):this(stat){
        this.progress = progress
    }


    fun onLoading(load:(msg:String)->Unit){
        if (stat == Stat.LOADING){
            load(msg)
        }
    }




    fun onSuccess(suc:(data:T?)->Unit){
        if (stat == Stat.SUCCESS){
            suc(data)
        }
    }

    

    fun onProgress(progress:(progress:Int)->Unit){
        if (stat == Stat.PROGRESS){
            progress(this.progress)
        }
    }

    fun onNoMore(noMore:()->Unit){
        if (stat == Stat.NOMORE){
            noMore()
        }
    }

    fun onError(error:(msg:String,e:Exception)->Unit){
        if (stat == Stat.ERROR){
            error(msg,e)
        }
    }

    fun outOfNet(noNet:(msg:String)->Unit){
        if (stat == Stat.OUTNET){
            noNet(msg)
        }
    }

    fun onLoadMore(onMore:()->Unit){
        if (stat == Stat.MORE){
            onMore()
        }
    }



    companion object{

        fun <T> loading(msg:String):Res<T>{
            // A String argument picks the msg constructor, not the data one, because String is not
            // the generic T?.
            return Res(Stat.LOADING,msg)
        }

        fun <T> success(data:T?):Res<T>{
            return Res(Stat.SUCCESS,data)
        }

        fun <T> progress(n:Int):Res<T>{
            // An Int argument picks the progress constructor for the same reason.
            return Res(Stat.PROGRESS,n)
        }

        fun <T> error(msg:String,e:Exception?):Res<T>{
            return Res(Stat.ERROR,msg,e)
        }

        /**
         * No-payload states use the primary constructor, leaving msg empty and data null.
         */
        fun <T>noMore():Res<T>{
            return Res(Stat.NOMORE)
        }

        fun <T>unableNet(msg: String):Res<T>{
            return Res(Stat.OUTNET,msg)
        }

        fun<T> loadMore():Res<T>{
            return Res(Stat.MORE)
        }

    }

    enum class Stat {
        LOADING,SUCCESS,PROGRESS,ERROR,NOMORE,OUTNET,MORE
    }

}
