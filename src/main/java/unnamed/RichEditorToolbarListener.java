/*
 * Handles clicks on a rich-text toolbar by running one editor command, picked by actionId, against
 * the editor held by the wrapper in target. Heading commands call setHeading with a level, and
 * every other command passes a javascript: string to the editor's o method. Each case first reads
 * the wrapper's editor and does nothing when it is null, so clicks made while no editor is set are
 * ignored. The editor is read again on every click rather than stored here.
 */
package unnamed;

import android.view.View;

import com.fentadex.woocommerceapp.views.RichEditorWrapper;

import jp.wasabeef.richeditor.RichEditor;

public final class RichEditorToolbarListener implements View.OnClickListener {
    // Selects which toolbar command this listener runs.
    public final int actionId;
    /**
     * Cast to the wrapper on every click, so a target of another type fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Ids 0 to 3 give heading levels 3 to 6, while ids 20 and 21 give levels 1 and 2; for
        // example, actionId 2 calls setHeading(5) and actionId 20 calls setHeading(1).
        switch (actionId) {
            case 0: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.setHeading(3);
                }
                return;
            }
            case 1: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.setHeading(4);
                }
                return;
            }
            case 2: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.setHeading(5);
                }
                return;
            }
            case 3: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.setHeading(6);
                }
                return;
            }
            case 4: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    // Indent (4) and outdent (5) form a pair, as do undo (10) and redo (14).
                    richEditor.o("javascript:RE.setIndent();");
                }
                return;
            }
            case 5: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setOutdent();");
                }
                return;
            }
            case 6: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    // Ids 6, 7 and 8 select left, center and right alignment, one script each.
                    richEditor.o("javascript:RE.setJustifyLeft();");
                }
                return;
            }
            case 7: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setJustifyCenter();");
                }
                return;
            }
            case 8: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setJustifyRight();");
                }
                return;
            }
            case 9: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    // Blockquote (9) is a single script with no argument, like most commands here.
                    richEditor.o("javascript:RE.setBlockquote();");
                }
                return;
            }
            case 10: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.undo();");
                }
                return;
            }
            case 11: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    // Bullets (11) and numbers (12) send separate scripts, and neither case clears
                    // the other list style first.
                    richEditor.o("javascript:RE.setBullets();");
                }
                return;
            }
            case 12: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setNumbers();");
                }
                return;
            }
            case 13: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    // prepareInsert is sent before setTodo on the same editor, so the two scripts
                    // run in that order.
                    richEditor.o("javascript:RE.prepareInsert();");
                    // The current time in milliseconds is embedded as a quoted argument; a clock
                    // reading of 123 gives RE.setTodo('123'); so clicks in different milliseconds
                    // send different values.
                    String value = "javascript:RE.setTodo('" + System.currentTimeMillis() + "');";
                    richEditor.o(value);
                }
                return;
            }
            case 14: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.redo();");
                }
                return;
            }
            case 15: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    // Ids 15 to 19 cover bold, italic, subscript, strikethrough and underline.
                    richEditor.o("javascript:RE.setBold();");
                }
                return;
            }
            case 16: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setItalic();");
                }
                return;
            }
            case 17: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setSubscript();");
                }
                return;
            }
            case 18: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setStrikeThrough();");
                }
                return;
            }
            case 19: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.o("javascript:RE.setUnderline();");
                }
                return;
            }
            case 20: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    // Headings 1 and 2 sit at the end of the id range rather than before levels 3
                    // to 6.
                    richEditor.setHeading(1);
                }
                return;
            }
            case 21: {
                RichEditor richEditor = ((RichEditorWrapper) target).editor;
                if (richEditor != null) {
                    richEditor.setHeading(2);
                }
                return;
            }
            default:
                // An actionId outside 0 to 21 throws NullPointerException when clicked, since
                // throwing null raises one.
                throw null;
        }
    }

    public RichEditorToolbarListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }
}
