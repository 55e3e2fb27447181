package com.dortedex.net.features.quotaDonation.models

/** One donatee of the quota-donation list and detail responses. */
class DonateeResponse
