/*
 * Holds one record of eight mutable properties, with equality, hashing, copy and toString
 * generated from all eight.
 */
package com.pelnenia.beidaotrip.http.entity

/**
 * Every property is non-nullable and has no default, so each value must be supplied at
 * construction.
 */
data class CLineMsg(var usercollectLineId: Int,
                    var linetype: Int,
                    var linecode : String,
                    var lineName : String,
                    var revpoint : String,
                    var endpoint : String,
                    var lineId : String,
                    var createtime : String
                    )
