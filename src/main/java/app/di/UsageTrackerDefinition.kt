package app.di

import app.review.edit.ReviewViewModel
import m2.b.b.m.a_2 as Scope

internal object UsageTrackerDefinition : Function2<Scope, m2.b.b.j.a_2, ReviewViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): ReviewViewModel {
        // The single argument is resolved from the scope by its parameter type.
        return ReviewViewModel(p1.get())
    }
}
