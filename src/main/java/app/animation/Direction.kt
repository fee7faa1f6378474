package app.animation

/** The side a view leaves or turns towards; START and END follow the layout direction (RTL aware). */
enum class Direction { START, END }
