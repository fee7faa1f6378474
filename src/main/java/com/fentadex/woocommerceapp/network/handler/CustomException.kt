package com.fentadex.woocommerceapp.network.handler

class CustomException : RuntimeException(){
    /**
     * Reading message always throws NullPointerException; it never yields text.
     */
    override val message: String?
        get() = throw NullPointerException()
}
