package metadata

import app.text.TextType

/**
 * 縮寫型別持有者
 *
 * @property abbreviatedType 縮寫 TextType 實例
 */
class AbbreviatedTypeHolder(val abbreviatedType: TextType)
