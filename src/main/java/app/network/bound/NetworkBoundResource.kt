/*
 * Builds a cold flow that first emits a loading resource from disk data, then one final resource
 * combining disk data with an optional cloud response. Subclasses supply the mappings to the
 * domain type and the cloud call, while disk storage, the fetch decision and connectivity default
 * to no-op, null, true and true.
 */
package app.network.bound

import app.main.model.ApiResponse
import app.main.resource.Resource.ErrorResource
import app.main.resource.Resource.LoadingResource
import app.main.resource.Resource
import app.main.resource.Resource.SuccessResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

abstract class NetworkBoundResource<DomainType, DiskType, CloudType> {

    open suspend fun getLoadingObject(): DomainType {
        return mapDisk(loadFromDisk())
    }

    // Turns the disk data and the optional cloud response into the resource to emit
    open suspend fun processResponse(
        disk: DiskType? = null,
        response: ApiResponse<CloudType>? = null
    ): Resource<DomainType> =
        when (response) {
            is ApiResponse.Success -> {
                // Online, the cloud body is saved and the result is reread from disk, so the
                // emitted value matches storage; offline it is mapped straight from the response.
                if (isOnline()) {
                    saveToDisk(mapCloud(response.body))
                    SuccessResource(mapDisk(loadFromDisk()))
                } else {
                    SuccessResource(mapCloud(response.body))
                }
            }
            else -> {
                // On a failed or absent response, the error carries the cloud body if present,
                // else the disk data, with message and code defaulting to empty and 0.
                if (shouldFetch(disk)) {
                    ErrorResource(
                        response?.body?.let { mapCloud(it) } ?: mapDisk(disk),
                        response?.message() ?: "",
                        response?.code() ?: 0
                    )
                } else {
                    SuccessResource(mapDisk(disk))
                }
            }
        }

    val resultFlow: Flow<Resource<DomainType>> = flow {
        emit(LoadingResource(getLoadingObject()))

        if (!isOnline()) {
            emit(processResponse(response = getNetworkResource { fetchFromCloud() }))
            return@flow
        }

        val localObject = loadFromDisk()
        // When disk data needs no refresh, the network is skipped and the disk data is emitted as
        // success.
        if (!shouldFetch(localObject)) {
            processResponse(localObject)
        } else {
            processResponse(localObject, getNetworkResource { fetchFromCloud() })
        }.run { emit(this) }
    }


    abstract fun mapCloud(cloud: CloudType): DomainType

    abstract fun mapDisk(disk: DiskType?): DomainType


    abstract suspend fun fetchFromCloud(): Response<CloudType>

    open suspend fun saveToDisk(domain: DomainType) {}

    open suspend fun loadFromDisk(): DiskType? = null

    open fun shouldFetch(disk: DiskType?) = true

    open fun isOnline() = true

}
