/*
 * Wraps the backend HTTP calls in suspend functions that return an ApiResult instead of throwing.
 * One Ktor client with Gson, status logging and 100-second timeouts serves every call, and each
 * URL is built from baseUrl at call time. login gets a token pair by password grant, saves it
 * through sessionManager and then registers the device with it; registerDevice and deleteDevice
 * read their access token from sessionManager. Failures become ErrorResult, mostly with 400 when
 * the body parses as ErrorResponse and -1 or an HTTP status otherwise, and several paths call
 * clear2.
 */
package app.api

import android.util.Log
import app.model.ErrorResponse
import app.model.LoginResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.gson.gson
import io.ktor.utils.io.InternalAPI

class ApiManager(private val sessionManager: PrefsStore, private val prefManager: PrefManager) {
    init {
        // Tokens of the current session, kept in a local list only
        val tokens = sessionManager.loadTokens()
        val bearerTokenStorage = mutableListOf<BearerTokens>()
        bearerTokenStorage.add(BearerTokens(tokens.accessToken, tokens.refreshToken))
    }

    private val httpClient = HttpClient(Android) {
        install(ContentNegotiation){
            // Gson works both ways: body() deserialises responses and setBody() serialises
            // Register and Guid, which is why those requests set the JSON content type.
            gson()
        }

        install(Logging) {
            logger = Logger.DEFAULT
            // Level NONE keeps this plugin silent, so the ResponseObserver below is what writes to
            // logcat.
            level = LogLevel.NONE
        }

        @OptIn(InternalAPI::class)
        install(ResponseObserver) {
            // Runs for every response, success or error, logging just the numeric status such as
            // 404.
            onResponse { response ->
                Log.d("HTTP status:", "${response.status.value}")
            }
        }

        install(HttpTimeout) {
            // 100000 ms is 100 seconds; exceeding any of these throws, and the callers' catch
            // blocks turn that into an ErrorResult.
            requestTimeoutMillis = 100000
            connectTimeoutMillis = 100000
            socketTimeoutMillis = 100000
        }
    }

    private val clientId = "YOUR_CLIENT_ID"
    private val clientSecret = "YOUR_CLIENT_SECRET"

    // Backend address: the setting "apiBaseUrl" (runs and tests point it at a local server), else the
    // system property of that name (set before the app starts, so that the start's key fetch goes there too)
    private val baseUrl: String get() = prefManager.preferences.getString("apiBaseUrl", null)
        ?: System.getProperty("apiBaseUrl") ?: "https://service.example"

    suspend fun fetchDecryptKey(): ApiResult {
        var response: HttpResponse? = null
        return try {
            // No access token is attached, so this call does not depend on a prior login.
            response = httpClient.get("$baseUrl/apianon/key.json")
            // A non-2xx status is pushed into the catch block so the server's error body can be
            // parsed there.
            if (!response.status.isSuccess()) throw Exception()
            val keyResponse: KeyResponse = response.body()
            // apply() updates the preferences at once and writes to disk in the background.
            val sharedEditor = prefManager.preferences.edit()
            sharedEditor.putString("decryptKey", keyResponse.key)
            sharedEditor.apply()
            ApiSuccess(keyResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            val error = try {
                // If the request itself failed, response is null, casting null throws, and the
                // inner catch gives -1; a body that is not ErrorResponse JSON ends the same way.
                val error = response?.body<ErrorResponse>() as ErrorResponse
                ErrorResult(400, error)
            } catch (e: Exception) {
                ErrorResult(-1, ErrorResponse())
            }
            error
        }
    }


    suspend fun login(
        clientEmail: String,
        clientPassword: String,
        clientName: String,
        clientGuid: String
    ): ApiResult {
        var response: HttpResponse? = null
        try {
            response =
                httpClient.get("$baseUrl/oauth/v2/token") {
                    url {
                        parameters.append("client_id", clientId)
                        parameters.append("client_secret", clientSecret)
                        parameters.append("grant_type", "password")
                        parameters.append("username", clientEmail)
                        parameters.append("password", clientPassword)
                    }
                }
            if (!response.status.isSuccess()) throw Exception()
            // Registers this device with the freshly obtained token
            var deviceResponse: HttpResponse? = null
            try {
                val loginDto: LoginResponse = response.body()
                // Missing tokens become empty strings instead of aborting, so the device PUT still
                // runs and its outcome decides the result.
                val accessToken = loginDto.accessToken ?: ""
                val refreshToken = loginDto.refreshToken ?: ""
                sessionManager.saveTokens(accessToken, refreshToken)
                deviceResponse =
                    httpClient.put("$baseUrl/api/device.json?access_token=${sessionManager.loadTokens().accessToken}") {
                        contentType(ContentType.Application.Json)
                        setBody(Register(clientName, clientGuid))
                    }
                if (!deviceResponse.status.isSuccess()) throw Exception()
                return ApiSuccess("OK")
            } catch (e: Exception) {
                // From here every path returns, with clear2 called first.
                sessionManager.clear2()
                e.printStackTrace()
                return try {
                    val error = deviceResponse?.body<ErrorResponse>() as ErrorResponse
                    ErrorResult(400, error)
                } catch (e: Exception) {
                    // Used when the device response is null or its body is not ErrorResponse; the
                    // code is then the token response's status.
                    ErrorResult(response.status.value, ErrorResponse())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sessionManager.clear2()
            // Only token-step failures reach here, since the inner block returns on every path; a
            // network failure leaves response null and gives -1.
            return ErrorResult(response?.status?.value ?: -1, ErrorResponse())
        }
    }

    suspend fun registerDevice(clientGuid: String): ApiResult {
        var response: HttpResponse? = null
        return try {
            response =
                httpClient.post("$baseUrl/api/devices.json?access_token=${sessionManager.loadTokens().accessToken}") {
                    contentType(ContentType.Application.Json)
                    setBody(Guid(clientGuid))
                }
            if (!response.status.isSuccess()) throw Exception()
            ApiSuccess("OK")
        } catch (e: Exception) {
            e.printStackTrace()
            val error = try {
                val error = response?.body<ErrorResponse>() as ErrorResponse
                // clear2 runs only when the server sent a parseable error body; network failures
                // keep the session and return -1.
                sessionManager.clear2()
                ErrorResult(400, error)
            } catch (e: Exception) {
                ErrorResult(-1, ErrorResponse())
            }
            error
        }
    }

    suspend fun deleteDevice(clientGuid: String): ApiResult {
        var response: HttpResponse? = null
        return try {
            response =
                httpClient.patch("$baseUrl/api/devices/${clientGuid}.json?access_token=${sessionManager.loadTokens().accessToken}") {
                    contentType(ContentType.Application.Json)
                    setBody(Guid(clientGuid))
                }
            if (!response.status.isSuccess()) throw Exception()
            // clear2 also runs first in the catch below, so the session is cleared however the
            // call ends.
            sessionManager.clear2()
            ApiSuccess("OK")
        } catch (e: Exception) {
            e.printStackTrace()
            sessionManager.clear2()
            val error = try {
                val error = response?.body<ErrorResponse>() as ErrorResponse
                // Error code 606 counts as success: a non-2xx response whose body carries code 606
                // returns ApiSuccess("OK").
                if (error.code == 606){
                    return ApiSuccess("OK")
                }
                ErrorResult(400, error)
            } catch (e: Exception) {
                ErrorResult(-1, ErrorResponse())
            }
            error
        }
    }



}
