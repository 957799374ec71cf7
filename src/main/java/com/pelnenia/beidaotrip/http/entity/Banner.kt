/*
 * Mutable data holder for one banner: picture name and path, link flag and link URL, background
 * colour and link name.
 */
package com.pelnenia.beidaotrip.http.entity

data class Banner(var advId:Long,
                  var picName:String,
                  var picPath:String?,
                  var adType:Int,
                  var isLinkUrl:Int,
                  var linkUrl:String?,
                  var bgcolor:String?,
                  var linkName:String)
