package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

/** The reply to a batch buy of the cart; the receipt is built from the cart itself. */
class ResponseBuyBatch
