package com.galtatia.ponchopayments

import com.galtatia.ponchopayments.utils.DataStructuresAndAlgorithmsUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order's reference in a UPI app's answer ("txnRef=..."): read up to the next parameter, or to the end when it comes last. */
class UpiAnswerRulesTest {
    @Test
    fun theReferenceIsReadWhereverItStands() {
        assertEquals("AB12", DataStructuresAndAlgorithmsUtils.substringBetween("txnId=T1&txnRef=AB12&Status=SUCCESS", "txnRef=", "&"))
        assertEquals("AB12", DataStructuresAndAlgorithmsUtils.substringBetween("txnId=T1&responseCode=00&Status=SUCCESS&txnRef=AB12", "txnRef=", "&"))
    }
}
