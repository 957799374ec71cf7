/*
 * Backs the order screens: three paged order lists, order detail, and order actions such as
 * cancel, pay, comment, refund, rebook and booking. Each public method runs a call on the lazily
 * built OrderRepo inside BaseVM's launch or launchForPages, and the response is delivered to a
 * matching VMRes that the view observes. Call setType before findList, because the stored type
 * decides which list and which page counter findList advances. The order-type strings "1", "2" and
 * "3" pick the repo variant for cancel, pay and refund.
 */
package com.pelnenia.beidaotrip.order.vm

import android.app.Application

import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.BarginInfor
import com.pelnenia.beidaotrip.http.entity.CScheduling
import com.pelnenia.beidaotrip.http.entity.CStation
import com.pelnenia.beidaotrip.http.entity.CallBusPh
import com.pelnenia.beidaotrip.http.entity.LCStation
import com.pelnenia.beidaotrip.http.entity.OrderInfor
import com.pelnenia.beidaotrip.http.entity.OrderListItem
import com.pelnenia.beidaotrip.http.entity.OrderResult
import com.pelnenia.beidaotrip.http.entity.PayInfor
import com.pelnenia.beidaotrip.http.entity.PostCBusOrder
import com.pelnenia.beidaotrip.http.entity.PostTBOrder
import com.pelnenia.beidaotrip.http.entity.ReBookResult
import com.pelnenia.beidaotrip.http.entity.TBCompanyItem
import com.pelnenia.beidaotrip.order.repo.OrderRepo

class OrderVM(application: Application) :
    BaseVM(application) {
    /**
     * List selector read by findList: 0, 1 and 2 choose lists A, B and C. Any other value makes
     * findList do nothing.
     */
    private var type = 0
    private val repo by lazy {
        OrderRepo()
    }
    /**
     * Lists A, B and C are each fetched with getOrderList, using server category "1", "2" and "3"
     * respectively.
     */
    val mAList by lazy {
        VMRes<BaseListData<OrderListItem>>()
    }
    val mBList by lazy {
        VMRes<BaseListData<OrderListItem>>()
    }
    val mCList by lazy {
        VMRes<BaseListData<OrderListItem>>()
    }

    val mStationList by lazy {
        VMRes<List<CStation>>()
    }

    val mCSList by lazy {
        VMRes<List<CScheduling>>()
    }

    val mCSListStation by lazy {
        VMRes<LCStation>()
    }

    val mCompanyList by lazy {
        VMRes<List<TBCompanyItem>>()
    }

    val mCallCompany by lazy {
        VMRes<CallBusPh>()
    }

    val mOrder by lazy {
        VMRes<OrderInfor>()
    }
    val mType by lazy {
        VMRes<Int>()
    }
    val mCancelReuslt by lazy {
        VMRes<Any>()
    }
    val mJugeResult by lazy {
        VMRes<Any>()
    }
    /**
     * Shared by commitCoustemBusOrder and commitTBOrder, so an observer receives either booking's
     * result here.
     */
    val mCommitRsult by lazy {
        VMRes<OrderResult>()
    }
    val mRefundResult by lazy {
        VMRes<Any>()
    }
    val mReBookResult by lazy {
        VMRes<ReBookResult>()
    }
    val mPayInfor by lazy {
        VMRes<PayInfor>()
    }

    private var initedA = false
    private var initedB = false
    private var initedC = false

    // current page of each list
    private var aInex = 1
    private var bInex = 1
    private var cInex = 1

    val mBarginInfor by lazy {
        VMRes<BarginInfor>()
    }

    /**
     * Moves the page counter before the request is sent. For example, with aInex at 3, isMore=true
     * requests page 4 and isMore=false requests page 1. isMore is also passed to launchForPages
     * along with mAList.
     */
    private fun getAList(isMore: Boolean) {
        initedA = true
        // next page when loading more, otherwise back to the first page
        isMore.yes {
            aInex += 1
        }.other {
            aInex = 1
        }
        launchForPages(mAList, isMore) {
            val http = repo.getOrderList(aInex, "1")
            val ext = http.data
            // reset the page index once the server reports no more pages
            ext?.pagination?.hasMore()?.other { aInex = 1 }
            // The whole response is returned, not only its data, so launchForPages receives the
            // same object it would get from the B and C loaders.
            http
        }
    }

    private fun getBList(isMore: Boolean) {
        initedB = true
        isMore.yes {
            bInex += 1
        }.other {
            bInex = 1
        }
        launchForPages(mBList, isMore) {
            repo.getOrderList(bInex, "2")
        }
    }

    private fun getCList(isMore: Boolean) {
        initedC = true
        isMore.yes {
            cInex += 1
        }.other {
            cInex = 1
        }
        launchForPages(mCList, isMore) {
            repo.getOrderList(cInex, "3")
        }
    }


    /**
     * Publishing the type through mType lets observers react to the switch. This method does not
     * load a list, so findList must be called afterwards.
     */
    fun setType(type: Int) {
        this.type = type
        mType.onSuccess(type)
    }

    fun findList(isMore: Boolean) {
        when (type) {
            0 -> {
                getAList(isMore)

            }
            1 -> {
                getBList(isMore)
            }
            2 -> {
                getCList(isMore)
            }
        }
    }

    fun getOrderDetail(orderNo: String, type: String) {
        launch(mOrder) {
            repo.getOrderDetail(orderNo, type)
        }
    }

    /**
     * Only "1", "2" and "3" start a request. Any other type string launches nothing, so
     * mCancelReuslt gets no update.
     */
    fun cancleOrder(orderNo: String, type: String) {
        when (type) {
            "1" -> launch(mCancelReuslt) {
                repo.cancleCBOrder(orderNo)
            }
            "2" -> launch(mCancelReuslt) {
                repo.cancleDZOrder(orderNo)
            }
            "3" -> launch(mCancelReuslt) {
                repo.cancleTBOrder(orderNo)
            }
        }
    }

    /**
     * Uses the same type mapping as cancleOrder. An unmatched orderType leaves mPayInfor
     * untouched.
     */
    fun payOrder(orderNo: String, orderType: String, payType: String) {
        when (orderType) {
            "1" -> launch(mPayInfor) {
                repo.payCallBusOrder(orderNo,payType)
            }
            "2" -> launch(mPayInfor) {
                repo.payCustBusOrder(orderNo,payType)
            }
            "3" -> launch(mPayInfor) {
                repo.payTBusOrder(orderNo, payType)
            }
        }
    }

    /**
     * All three scores and orderType are forwarded to repo.orderComment together with the driver
     * id, and the outcome is posted to mJugeResult.
     */
    fun jugeOrser(
        orderNo: String,
        driverId: String,
        dscore: Int,
        sscore: Int,
        pscore: Int,
        orderType: String
    ) {
        launch(mJugeResult) {
            repo.orderComment(
                orderNo,
                driverId,
                dscore,
                pscore,
                sscore,
                orderType
            )
        }
    }

    fun getCSList(date: String, origin: String, destination: String) {
        launch(mCSList) {
            repo.getCSchulingList(date, origin, destination)
        }
    }

    /**
     * The default empty keyword lets the station search run without any filter text from the
     * caller.
     */
    fun searchCoustBStation(kwd: String = "") {
        launch(mStationList) {
            repo.findStationList(kwd)
        }
    }

    fun commitCoustemBusOrder(postCBusOrder: PostCBusOrder) {
        launch(mCommitRsult) {
            repo.commitCBusOrder(postCBusOrder)
        }
    }

    fun commitTBOrder(post: PostTBOrder) {
        launch(mCommitRsult) {
            repo.commitTBOrder(post)
        }
    }

    fun getCompanyList(orderNo: String) {
        launch(mCompanyList) {
            repo.getCompanyList(orderNo)
        }
    }

    fun callCompany(orderNo: String, code: String) {
        launch(mCallCompany) {
            repo.callCompany(orderNo, code)
        }
    }

    fun getLineDetailInfo(id: String) {
        launch(mCSListStation) {
            repo.getLineStation(id)
        }
    }


    /**
     * Here "1" and "3" choose dedicated refunds, and every other type, including "2", goes to
     * CustRefund. plist is forwarded only on that last path.
     */
    fun refundOrder(orderNo: String, orderType: String, reason: String, plist: List<String>) {
        launch(mRefundResult) {
            when (orderType) {
                "1" -> repo.CBRefund(orderNo, reason)
                "3" -> repo.TBRefund(orderNo, reason)
                else -> repo.CustRefund(orderNo, reason,plist)
            }
        }
    }

    /**
     * The repo takes the new id first and the order number second, which is the reverse of this
     * method's parameter order.
     */
    fun reBook(orderNo: String, newId: String, reason: String) {
        launch(mReBookResult) {
            repo.reBook(newId, orderNo, reason)
        }
    }

    fun getBarginInfor(id: String) {
        launch(mBarginInfor) {
            repo.getBarginInfo(id)
        }
    }

    /**
     * Same payload type as mCallCompany but a separate channel, so a driver call from makeCall and
     * a company call do not overwrite each other's result.
     */
    val mCallResult by lazy {
        VMRes<CallBusPh>()
    }

    fun makeCall(driverId: String) {
        launch(mCallResult) {
            repo.makeCall(driverId)
        }
    }
}
