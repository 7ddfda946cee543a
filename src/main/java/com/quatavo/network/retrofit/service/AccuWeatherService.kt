/*
 * Declares the Retrofit endpoints for a weather API. Locations are found by coordinates or by IP
 * address, while current conditions and air quality are addressed by a location key in the path.
 * Every call passes the API key as a query parameter and returns an RxJava Observable.
 */
package com.quatavo.network.retrofit.service

import com.quatavo.model.accuweather.AccuAirQuality
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.AccuCurrentCondition
import unnamed.AccuLocation

interface AccuWeatherService {
    /**
     * q carries the coordinate string, and the matches come back as a list.
     */
    @GET("locations/v1/geoposition/search.json")
    fun getLocation(
        @Query("q") locationCoordinate: String,
        @Query("language") language: String,
        @Query("details") details: Boolean,
        @Query("toplevel") topLevel: Boolean,
        @Query("apikey") apiKey: String
    ): Observable<List<AccuLocation>>

    /**
     * Unlike the coordinate search, this returns a single AccuLocation.
     */
    @GET("locations/v1/cities/ipaddress.json")
    fun getLocationByIp(
        @Query("q") ipAddress: String,
        @Query("language") language: String,
        @Query("details") details: Boolean,
        @Query("apikey") apiKey: String
    ): Observable<AccuLocation>

    /**
     * The location key fills the path segment, and the conditions arrive as a list.
     */
    @GET("currentconditions/v1/{location_key}.json")
    fun getCurrentCondition(
        @Path(value = "location_key") locationKey: String,
        @Query("language") language: String,
        @Query("details") details: Boolean,
        @Query("getphotos") getPhotos: Boolean,
        @Query("apikey") apiKey: String
    ): Observable<List<AccuCurrentCondition>>

    /**
     * The body is parsed into a single AccuAirQuality, whose derived indices are computed on first
     * access.
     */
    @GET("airquality/v1/global/observations/{location_key}.json")
    fun getAirQuality(
        @Path(value = "location_key") locationKey: String,
        @Query("language") language: String,
        @Query("apikey") apiKey: String
    ): Observable<AccuAirQuality>
}
