package com.fentadex.woocommerceapp.network.handler

class CustomException : RuntimeException(){
    /**
     * Reading message returns the base exception message, which may be null.
     */
    override val message: String?
        get() = super.message
}
