package app.user.model

/**

 * @des 职业认证

 */
data class CertificateEntity(
    var certificationName: String?,//认证名称
    var certificationType: String,//认证类型
    var name: String? = null,//真实姓名
    var idCard: String? = null,//身份证
    var docUrl: String? = null,// 证件信息
    var docBackUrl: String? = null,// 证件信息背面
    var localDocUrl: String? = null,
    var localBackDocUrl: String? = null,
    var status: String = "0"// 证件状态
)
