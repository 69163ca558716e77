/*
 * Suspending ChatModuleImpl extension that returns api.downloadFile's result for the given path,
 * with no transformation.
 */
package app.network.coroutines

suspend fun ChatModuleImpl.chatPdfFile(filePath: String) =
	this@chatPdfFile.api.downloadFile(filePath)
