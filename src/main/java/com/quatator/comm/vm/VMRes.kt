/*
 * LiveData carrying Res stages, with one emitter per stage. All but onNoMore use postValue, which
 * works from background threads; onNoMore uses setValue and needs the main thread.
 */
package com.quatator.comm.vm

import androidx.lifecycle.MutableLiveData

class VMRes<T>:MutableLiveData<Res<T>>() {


    fun onLoading(msg:String = ""){
        postValue(Res.loading(msg))
    }

    fun loadMore(){
        postValue(Res.loadMore())
    }

    fun onProgress(n:Int){
        postValue(Res.progress(n))
    }

    fun onError(msg: String, exception: Exception? = null){
        postValue(Res.error(msg,exception))
    }

    fun onSuccess(data: T?){
        postValue(Res.success(data))
    }

    fun onNoMore() {
        setValue(Res.noMore())
    }

    fun onNoNet(msg: String) {
        postValue(Res.unableNet(msg))
    }



}
