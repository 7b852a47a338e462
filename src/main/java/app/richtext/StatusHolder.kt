/*
 * Gives an item one mutable, nullable ContentStatus slot for its text's expand state.
 */
package app.richtext

import app.status.ContentStatus

interface StatusHolder {
    var status: ContentStatus?
}
