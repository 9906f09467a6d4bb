package com.cyrezo.ai.xinjian.entity

/**
 * Plain mutable holder; not a data class, so equality is by identity.
 */
class FortuneBag(
    var number: Int,
    var count: Int,
    var title: String?
)
