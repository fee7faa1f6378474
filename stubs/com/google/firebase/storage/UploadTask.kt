// Stand-in for Firebase Storage's UploadTask, because no registry serves the library: a Task of the finished
// upload (the app only awaits it).
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * Wraps a task already finished when made, since the bytes are written at once; Firebase uploads
 * run on and report progress.
 */
class UploadTask internal constructor(private val task: Task<TaskSnapshot>) : Task<UploadTask.TaskSnapshot>() {

    /** The app reads none of its members. */
    class TaskSnapshot internal constructor()

    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): TaskSnapshot = task.result
    override fun <X : Throwable?> getResult(type: Class<X>): TaskSnapshot = task.getResult(type)
    override fun getException() = task.exception
    override fun addOnSuccessListener(l: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(l) }
    override fun addOnSuccessListener(a: Activity, l: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(a, l) }
    override fun addOnSuccessListener(e: Executor, l: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(e, l) }
    override fun addOnFailureListener(l: OnFailureListener) = apply { task.addOnFailureListener(l) }
    override fun addOnFailureListener(a: Activity, l: OnFailureListener) = apply { task.addOnFailureListener(a, l) }
    override fun addOnFailureListener(e: Executor, l: OnFailureListener) = apply { task.addOnFailureListener(e, l) }
}
